/*
 * Draws a round direction pad and turns touches into menu callbacks. onSizeChanged derives the
 * centre, outer radius and core radius from the padded size. onDraw paints the sectors, dividers,
 * arrows and the OK button, shading whatever onClickState holds. onTouchEvent maps each touch to
 * an index with getMenuIndex, stores it in onClickState and posts mLongPressRunnable; that
 * runnable and the UP and CANCEL branches share onClickState and isLongClick to choose between a
 * click, a long press and its release.
 */
package com.welnorel.rep.dlroundmenuview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.welnorel.rep.dlroundmenuview.Interface.OnMenuClickListener;
import com.welnorel.rep.dlroundmenuview.Interface.OnMenuLongClickListener;
import com.welnorel.rep.dlroundmenuview.utils.DLMathUtils;

/**
 * 圆形方向键菜单：外圈按 12 点方向开始顺时针分成 4 个扇区（0 上、1 右、2 下、3 左），
 * 中间是确认键（-1）。
 * 点击：抬手时回调 OnMenuClickListener.OnMenuClick(序号)。
 * 长按：按住超过长按时间回调 OnMenuLongClickListener.OnMenuLongClick(序号)，
 * 扇区长按后抬手再回调一次 OnMenuLongClick(序号 + 4)，表示松开（云台停止转动）。
 */
public class DLRoundMenuView extends View {

    /**
     * 外圈扇区个数
     */
    private static final int MENU_NUM = 4;
    /**
     * 中心按钮
     */
    private static final int CORE_MENU = -1;
    /**
     * 没有按在菜单上
     */
    private static final int NONE = -2;

    /**
     * mPressPaint's colour is also used for the pressed core button, so changing it shades both.
     */
    private final Paint mRoundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRoundRect = new RectF();
    private final Path mArrowPath = new Path();

    /**
     * Set only in onSizeChanged; before the first layout mRoundRadius is 0 and onDraw draws
     * nothing.
     */
    private float mCenterX;
    private float mCenterY;
    private float mRoundRadius;
    private float mCoreRadius;

    /**
     * 当前按下的菜单
     */
    private int onClickState = NONE;
    /**
     * True once the long-press runnable has fired for the current touch; it makes UP and CANCEL
     * report a release instead of a click, and stops MOVE from cancelling the press.
     */
    private boolean isLongClick = false;

    private OnMenuClickListener onMenuClickListener;
    private OnMenuLongClickListener onMenuLongClickListener;

    /**
     * Posted on ACTION_DOWN with the system long-press timeout and removed on slide-out, UP,
     * CANCEL and detach; when it runs it reports the pressed index, which may be -1 for the core
     * button.
     */
    private final Runnable mLongPressRunnable = new Runnable() {
        @Override
        public void run() {
            if (onClickState != NONE && onMenuLongClickListener != null) {
                isLongClick = true;
                onMenuLongClickListener.OnMenuLongClick(onClickState);
            }
        }
    };

    public DLRoundMenuView(Context context) {
        this(context, null);
    }

    public DLRoundMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DLRoundMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Density turns the 1 dp line width and 16 dp text size into pixels.
        float density = context.getResources().getDisplayMetrics().density;

        mRoundPaint.setStyle(Paint.Style.FILL);
        mRoundPaint.setColor(Color.parseColor("#F2F2F2"));

        mPressPaint.setStyle(Paint.Style.FILL);
        mPressPaint.setColor(Color.parseColor("#C8C8C8"));

        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(1 * density);
        mLinePaint.setColor(Color.parseColor("#DDDDDD"));

        mCorePaint.setStyle(Paint.Style.FILL);

        mArrowPaint.setStyle(Paint.Style.FILL);
        mArrowPaint.setColor(Color.parseColor("#666666"));

        mTextPaint.setColor(Color.parseColor("#666666"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(16 * density);
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    public void setOnMenuLongClickListener(OnMenuLongClickListener onMenuLongClickListener) {
        this.onMenuLongClickListener = onMenuLongClickListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a 300×200 view with no padding gives centre (150, 100), outer radius 100, core
        // radius 40, and mRoundRect as the 200×200 square around the centre that drawArc uses.
        int width = w - getPaddingLeft() - getPaddingRight();
        int height = h - getPaddingTop() - getPaddingBottom();
        mCenterX = getPaddingLeft() + width / 2f;
        mCenterY = getPaddingTop() + height / 2f;
        mRoundRadius = Math.min(width, height) / 2f;
        mCoreRadius = mRoundRadius * 0.4f;
        mRoundRect.set(mCenterX - mRoundRadius, mCenterY - mRoundRadius, mCenterX + mRoundRadius, mCenterY + mRoundRadius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mRoundRadius <= 0) {
            return;
        }
        canvas.drawCircle(mCenterX, mCenterY, mRoundRadius, mRoundPaint);

        float sweep = 360f / MENU_NUM;
        // Each sector is 90°; i = 0 gives start = -135, so it covers -135° to -45° in canvas
        // angles, centred on 12 o'clock, and only the pressed one is filled.
        for (int i = 0; i < MENU_NUM; i++) {
            // Canvas 的 0 度在 3 点钟方向，扇区 0 以 12 点钟为中心
            float start = -90f - sweep / 2 + i * sweep;
            if (onClickState == i) {
                canvas.drawArc(mRoundRect, start, sweep, true, mPressPaint);
            }
            double rad = Math.toRadians(start);
            // Each divider runs along the sector's start edge, from the core circle to the rim, so
            // the four lines split the ring at -135, -45, 45 and 135 degrees.
            canvas.drawLine(mCenterX + (float) (mCoreRadius * Math.cos(rad)), mCenterY + (float) (mCoreRadius * Math.sin(rad)),
                    mCenterX + (float) (mRoundRadius * Math.cos(rad)), mCenterY + (float) (mRoundRadius * Math.sin(rad)), mLinePaint);
            drawArrow(canvas, start + sweep / 2);
        }

        // The core is painted after the sectors, so it covers their inner ends; it takes the press
        // colour only while onClickState is CORE_MENU.
        mCorePaint.setColor(onClickState == CORE_MENU ? mPressPaint.getColor() : Color.WHITE);
        canvas.drawCircle(mCenterX, mCenterY, mCoreRadius, mCorePaint);
        canvas.drawCircle(mCenterX, mCenterY, mCoreRadius, mLinePaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Subtracting half of ascent plus descent centres the glyphs on mCenterY, since ascent is
        // negative and descent positive.
        canvas.drawText("OK", mCenterX, mCenterY - (fm.ascent + fm.descent) / 2, mTextPaint);
    }

    /**
     * 在扇区中间画一个指向外侧的三角形
     */
    private void drawArrow(Canvas canvas, float angle) {
        double rad = Math.toRadians(angle);
        // The arrow sits halfway across the ring and is a sixth of the ring's width; with radii
        // 100 and 40 it is 70 px out, with size 10.
        float distance = (mCoreRadius + mRoundRadius) / 2;
        float size = (mRoundRadius - mCoreRadius) / 6;
        float cx = mCenterX + (float) (distance * Math.cos(rad));
        float cy = mCenterY + (float) (distance * Math.sin(rad));
        double side = Math.toRadians(angle + 90);
        mArrowPath.reset();
        // The tip lies size beyond the centre point along the radius, and the two base corners lie
        // size to either side at right angles, so the triangle points outward.
        mArrowPath.moveTo(cx + (float) (size * Math.cos(rad)), cy + (float) (size * Math.sin(rad)));
        mArrowPath.lineTo(cx + (float) (size * Math.cos(side)), cy + (float) (size * Math.sin(side)));
        mArrowPath.lineTo(cx - (float) (size * Math.cos(side)), cy - (float) (size * Math.sin(side)));
        mArrowPath.close();
        canvas.drawPath(mArrowPath, mArrowPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false for a touch outside the circle refuses the gesture, so its MOVE
                // and UP events never reach this view.
                onClickState = getMenuIndex(event.getX(), event.getY());
                if (onClickState == NONE) {
                    return false;
                }
                // Cleared before posting, so a long press from an earlier gesture cannot carry
                // into this one.
                isLongClick = false;
                postDelayed(mLongPressRunnable, ViewConfiguration.getLongPressTimeout());
                invalidate();
                return true;
            // After a long press has fired, sliding off no longer cancels, so the release is still
            // reported on UP.
            case MotionEvent.ACTION_MOVE:
                // 手指滑出按下的菜单就当作取消
                if (onClickState != NONE && !isLongClick && getMenuIndex(event.getX(), event.getY()) != onClickState) {
                    removeCallbacks(mLongPressRunnable);
                    onClickState = NONE;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Removing the runnable first means no long press can fire after the finger is up.
                removeCallbacks(mLongPressRunnable);
                if (onClickState != NONE) {
                    if (isLongClick) {
                        // Only sectors report a release, as index + 4: a long press on sector 2
                        // calls OnMenuLongClick(2) at the timeout and OnMenuLongClick(6) on lift,
                        // while the core button (-1) gets no release call.
                        if (onClickState >= 0 && onMenuLongClickListener != null) {
                            onMenuLongClickListener.OnMenuLongClick(onClickState + MENU_NUM);
                        }
                    } else if (onMenuClickListener != null) {
                        onMenuClickListener.OnMenuClick(onClickState);
                    }
                }
                onClickState = NONE;
                isLongClick = false;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(mLongPressRunnable);
                // A gesture cancelled after a long press still sends the release code, so the
                // listener sees the press end just as it would on UP.
                if (isLongClick && onClickState >= 0 && onMenuLongClickListener != null) {
                    onMenuLongClickListener.OnMenuLongClick(onClickState + MENU_NUM);
                }
                onClickState = NONE;
                isLongClick = false;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * 触点对应的菜单：中心圆内为 -1，外圈按角度分扇区，圆外为 NONE
     */
    private int getMenuIndex(float x, float y) {
        // Distance decides first: beyond the outer radius is NONE and inside the core radius is
        // CORE_MENU; only the ring between them is split by angle.
        double distance = DLMathUtils.getDistanceFromTwoSpot(mCenterX, mCenterY, x, y);
        if (distance > mRoundRadius) {
            return NONE;
        }
        if (distance < mCoreRadius) {
            return CORE_MENU;
        }
        double degree;
        if (y == mCenterY) {
            // 正左/正右时 getRotationBetweenLines 不区分方向
            degree = x > mCenterX ? 90 : 270;
        } else {
            // 12 点钟方向为 0 度，顺时针增加
            degree = DLMathUtils.getRotationBetweenLines(mCenterX, mCenterY, x, y);
        }
        // Adding half a sector moves the boundaries so that sector 0 spans 315° to 45°: degree 350
        // gives 395 % 360 = 35, which is 0; 100 gives 145 / 90, which is 1; 314.9 gives 359.9 /
        // 90, which is 3.
        double sweep = 360.0 / MENU_NUM;
        return (int) (((degree + sweep / 2) % 360) / sweep);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a pending long press, so its callback cannot run after the view has left the
        // window.
        removeCallbacks(mLongPressRunnable);
        super.onDetachedFromWindow();
    }
}
