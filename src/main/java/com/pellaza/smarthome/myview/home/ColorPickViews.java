/*
 * Color disc where angle sets hue, distance from the centre sets saturation, and value is always
 * full. onSizeChanged fixes the centre, radius and layered shader. Touches move a selector, kept
 * inside the disc, through select, which recomputes mColor and redraws. ACTION_UP makes one last
 * select at the lift point and then reports the color once. Until the view has a positive radius,
 * nothing is drawn and touches are declined.
 */
package com.pellaza.smarthome.myview.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 设备列表里彩灯条目的取色圆盘：角度决定色相，离圆心的距离决定饱和度（圆心为白色）。
 * 手指在圆盘上按下/拖动时移动选择点，抬起时把选中的颜色按 a、r、g、b 四个分量
 * 回调 OnColorChangedListener.onColorChange，每次抬手只回调一次（一次控制命令）。
 */
public class ColorPickViews extends View {

    private final Paint mDiscPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectorBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float mCenterX;
    private float mCenterY;
    private float mRadius;
    /**
     * 选择点相对圆心的位置
     */
    private float mSelectX;
    /**
     * Starts at 0,0, so the selector first sits at the centre, matching the white default color.
     */
    private float mSelectY;
    /**
     * Set by a DOWN inside the disc and cleared by UP or CANCEL.
     */
    private boolean mTracking = false;
    private int mColor = Color.WHITE;

    private OnColorChangedListener mListener;

    public ColorPickViews(Context context) {
        this(context, null);
    }

    public ColorPickViews(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickViews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSelectorPaint.setStyle(Paint.Style.FILL);
        mSelectorBorderPaint.setStyle(Paint.Style.STROKE);
        mSelectorBorderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        mSelectorBorderPaint.setColor(Color.DKGRAY);
    }

    public interface OnColorChangedListener {
        /**
         * @param current_a 透明度 0~255
         * @param current_r 红 0~255
         * @param current_g 绿 0~255
         * @param current_b 蓝 0~255
         */
        void onColorChange(int current_a, int current_r, int current_g, int current_b);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int width = w - getPaddingLeft() - getPaddingRight();
        int height = h - getPaddingTop() - getPaddingBottom();
        mCenterX = getPaddingLeft() + width / 2f;
        mCenterY = getPaddingTop() + height / 2f;
        // The disc fills the shorter side of the padded area.
        mRadius = Math.min(width, height) / 2f;
        if (mRadius <= 0) {
            return;
        }
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{(i * 60) % 360, 1f, 1f});
        }
        Shader sweep = new SweepGradient(mCenterX, mCenterY, hues, null);
        // Opaque white at the centre fades to transparent white at the rim. Drawn over the hue
        // sweep with SRC_OVER, it whitens toward the centre the way saturation falls in select.
        Shader radial = new RadialGradient(mCenterX, mCenterY, mRadius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
        mDiscPaint.setShader(new ComposeShader(sweep, radial, PorterDuff.Mode.SRC_OVER));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mRadius <= 0) {
            return;
        }
        canvas.drawCircle(mCenterX, mCenterY, mRadius, mDiscPaint);
        // The selector scales with the disc; e.g. radius 200 gives a selector radius of 25.
        float selectorRadius = mRadius / 8f;
        mSelectorPaint.setColor(mColor);
        canvas.drawCircle(mCenterX + mSelectX, mCenterY + mSelectY, selectorRadius, mSelectorPaint);
        // The outline is drawn after the fill, so it stays visible on every color.
        canvas.drawCircle(mCenterX + mSelectX, mCenterY + mSelectY, selectorRadius, mSelectorBorderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mRadius <= 0) {
            return false;
        }
        float x = event.getX() - mCenterX;
        float y = event.getY() - mCenterY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A DOWN outside the disc is declined, so the rest of that gesture is not
                // delivered here.
                if (Math.sqrt(x * x + y * y) > mRadius) {
                    return false;
                }
                mTracking = true;
                // 列表 / ViewPager 不要抢走这次滑动
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                select(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mTracking) {
                    select(x, y);
                }
                return mTracking;
            case MotionEvent.ACTION_UP:
                if (mTracking) {
                    mTracking = false;
                    // Final select at the lift point, so the reported color matches where the
                    // finger left the disc.
                    select(x, y);
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    if (mListener != null) {
                        // Alpha is always 255, since select builds the color with alpha 255.
                        mListener.onColorChange(Color.alpha(mColor), Color.red(mColor), Color.green(mColor), Color.blue(mColor));
                    }
                    return true;
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
                mTracking = false;
                // Cancel ends tracking without reporting a color.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * 把选择点限制在圆盘内，并按极坐标算出颜色：角度 = 色相，距离 / 半径 = 饱和度
     */
    private void select(float x, float y) {
        float distance = (float) Math.sqrt(x * x + y * y);
        if (distance > mRadius) {
            // Scaled back onto the rim along the same direction: with radius 250, a touch at (300,
            // 400), distance 500, becomes (150, 200) with saturation 1.
            x = x * mRadius / distance;
            y = y * mRadius / distance;
            distance = mRadius;
        }
        mSelectX = x;
        mSelectY = y;
        float hue = (float) Math.toDegrees(Math.atan2(y, x));
        if (hue < 0) {
            hue += 360f;
        }
        // Example: a point at half the radius gives saturation 0.5.
        mColor = Color.HSVToColor(255, new float[]{hue, distance / mRadius, 1f});
        invalidate();
    }
}
