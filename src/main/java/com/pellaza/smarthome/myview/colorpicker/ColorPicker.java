/*
 * Hue wheel view with a rainbow ring, a pointer on the ring and a centre disc in the current
 * color. onSizeChanged derives the ring geometry and its sweep shader, and onDraw draws everything
 * around the view centre. Touch events update mAngle and mColor through moveTo, which also fires
 * the change listener; the selected listener fires once on lift. setColor changes the same two
 * fields without callbacks. SweepGradient, calculatePointerPosition and atan2 in moveTo all use 0°
 * at the right, growing clockwise on screen, so the ring, pointer and touch angle stay aligned.
 */
package com.pellaza.smarthome.myview.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 色相环取色器：一圈按色相渐变的色环，环上一个指针，中间的圆显示当前颜色。
 * 拖动指针时不断回调 OnColorChangedListener.onColorChanged(color)，
 * 手指抬起时回调 OnColorSelectedListener.onColorSelected(color)。
 * 色环上角度从 3 点钟方向开始顺时针计，角度（度）即色相。
 */
public class ColorPicker extends View {

    private final Paint mWheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPointerHaloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mWheelRect = new RectF();

    private final float mWheelThickness;
    private final float mPointerRadius;
    /**
     * The halo radius is also the margin between the ring and the view edge, and the touch
     * tolerance on each side of the ring.
     */
    private final float mPointerHaloRadius;

    private float mWheelRadius;
    private float mCenterRadius;
    private float mTranslationOffset;

    /**
     * 指针所在角度（度，0~360）
     */
    private float mAngle = 0f;
    /**
     * 当前颜色
     */
    private int mColor = Color.RED;
    /**
     * True only between a DOWN that hit the ring and the following UP or CANCEL; MOVE and UP are
     * ignored otherwise.
     */
    private boolean mUserIsMovingPointer = false;

    private OnColorChangedListener onColorChangedListener;
    private OnColorSelectedListener onColorSelectedListener;

    public ColorPicker(Context context) {
        this(context, null);
    }

    public ColorPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mWheelThickness = 10 * density;
        mPointerRadius = 12 * density;
        mPointerHaloRadius = 16 * density;

        mWheelPaint.setStyle(Paint.Style.STROKE);
        mWheelPaint.setStrokeWidth(mWheelThickness);

        mPointerHaloPaint.setColor(Color.BLACK);
        mPointerHaloPaint.setAlpha(0x50);

        mPointerPaint.setStyle(Paint.Style.FILL);
        mCenterPaint.setStyle(Paint.Style.FILL);
        // Pointer and centre paints start from the defaults: hue 0 and red.
        updatePaints();
    }

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.onColorChangedListener = listener;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.onColorSelectedListener = listener;
    }

    /**
     * 当前颜色（setColor 设过的颜色，或拖动指针选中的颜色）
     */
    public int getColor() {
        return mColor;
    }

    /**
     * 设置当前颜色，指针移到该颜色的色相位置；不触发回调
     */
    public void setColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Only the hue moves the pointer; the centre keeps the exact color. A pale or dark color
        // therefore shows its full-saturation hue on the ring, and grays, with hue 0, put the
        // pointer at the right.
        mAngle = hsv[0];
        mColor = color;
        updatePaints();
        invalidate();
    }

    private void updatePaints() {
        // The pointer always shows the pure hue at mAngle, independent of mColor.
        mPointerPaint.setColor(Color.HSVToColor(new float[]{mAngle, 1f, 1f}));
        mCenterPaint.setColor(mColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred side is 2 × (100dp + halo); at density 3 that is 2 × (300 + 48) = 696px. The
        // smaller resolved side is used for both dimensions, so the view is square.
        int intrinsicSize = (int) (2 * (100 * getResources().getDisplayMetrics().density + mPointerHaloRadius));
        int width = resolveSize(intrinsicSize, widthMeasureSpec);
        int height = resolveSize(intrinsicSize, heightMeasureSpec);
        int min = Math.min(width, height);
        setMeasuredDimension(min, min);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int size = Math.min(w, h);
        mTranslationOffset = size * 0.5f;
        // The ring is inset by the halo radius, so the pointer's halo fits inside the view.
        mWheelRadius = mTranslationOffset - mPointerHaloRadius;
        mWheelRect.set(-mWheelRadius, -mWheelRadius, mWheelRadius, mWheelRadius);
        // The centre disc is 45% of the ring radius, e.g. 130.5px for a 290px ring.
        mCenterRadius = mWheelRadius * 0.45f;
        // 色相 0,60,...,360 均匀排布，SweepGradient 在屏幕坐标中顺时针
        int[] colors = new int[7];
        for (int i = 0; i < colors.length; i++) {
            // Seven stops from 0° to 360°. Since 360 % 360 = 0, the last stop repeats red and the
            // ring closes without a seam.
            colors[i] = Color.HSVToColor(new float[]{(i * 60) % 360, 1f, 1f});
        }
        // Centred at the origin because onDraw translates the canvas to the view centre before
        // drawing.
        Shader shader = new SweepGradient(0, 0, colors, null);
        mWheelPaint.setShader(shader);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before the first size change.
        if (mWheelRadius <= 0) {
            return;
        }
        canvas.save();
        canvas.translate(mTranslationOffset, mTranslationOffset);
        canvas.drawOval(mWheelRect, mWheelPaint);

        float[] pointer = calculatePointerPosition(mAngle);
        canvas.drawCircle(pointer[0], pointer[1], mPointerHaloRadius, mPointerHaloPaint);
        canvas.drawCircle(pointer[0], pointer[1], mPointerRadius, mPointerPaint);

        canvas.drawCircle(0, 0, mCenterRadius, mCenterPaint);
        canvas.restore();
    }

    private float[] calculatePointerPosition(float angle) {
        double rad = Math.toRadians(angle);
        // cos and sin on screen axes, so 90° puts the pointer straight below the centre.
        return new float[]{(float) (mWheelRadius * Math.cos(rad)), (float) (mWheelRadius * Math.sin(rad))};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // Touch coordinates are moved into the same centred frame as the drawing.
        float x = event.getX() - mTranslationOffset;
        float y = event.getY() - mTranslationOffset;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Example for the hit test below: with ring radius 300 and halo 48, touches 252 to
                // 348px from the centre are accepted.
                double distance = Math.sqrt(x * x + y * y);
                // 只有按在色环（含指针光晕宽度）上才开始拖动
                if (distance >= mWheelRadius - mPointerHaloRadius && distance <= mWheelRadius + mPointerHaloRadius) {
                    mUserIsMovingPointer = true;
                    if (getParent() != null) {
                        // Stops scrolling parents from taking over once a drag starts on the ring.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    moveTo(x, y);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mUserIsMovingPointer) {
                    moveTo(x, y);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
                if (mUserIsMovingPointer) {
                    mUserIsMovingPointer = false;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    if (onColorSelectedListener != null) {
                        // Reported only on lift, after a drag that began on the ring.
                        onColorSelectedListener.onColorSelected(mColor);
                    }
                    return true;
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
                // Cancel drops the drag without reporting a selection.
                mUserIsMovingPointer = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * 指针移到触点方向，颜色取该角度的纯色
     */
    private void moveTo(float x, float y) {
        // atan2 returns −180° to 180°, and negatives are shifted into 0–360. E.g. −90°, straight
        // above the centre, becomes 270°.
        float angle = (float) Math.toDegrees(Math.atan2(y, x));
        if (angle < 0) {
            angle += 360f;
        }
        mAngle = angle;
        // Always full saturation and value, so a color given to setColor is replaced by the pure
        // hue once the user drags.
        mColor = Color.HSVToColor(new float[]{angle, 1f, 1f});
        updatePaints();
        invalidate();
        if (onColorChangedListener != null) {
            // Fired on the DOWN and on every MOVE step while dragging.
            onColorChangedListener.onColorChanged(mColor);
        }
    }
}
