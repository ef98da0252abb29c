/*
 * startCountdown drives a linear ValueAnimator from 0 to 1 over mCountdownTime seconds; each tick
 * stores the fraction in mProgress and invalidates, and onDraw turns that one number into both the
 * arc's sweep and the seconds shown. setCountdownTime has to come before startCountdown, because
 * the duration is read only when the animator is built. Restarting or detaching removes listeners
 * before cancelling, so a replaced animator never reports a finish.
 */
package com.pellaza.smarthome.myview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 圆形倒计时进度：灰色底圈上一段彩色圆弧随时间走满一圈，中间显示剩余秒数；
 * 时间到了回调 OnCountDownFinishListener.countDownFinished()。
 */
public class ATProgressView extends View {

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    /**
     * Stroke of both circles, 4dp in pixels; onDraw shrinks the circle by it so the stroke,
     * centred on the edge, stays inside the view.
     */
    private final float mStrokeWidth;

    /**
     * 倒计时总时长（秒）
     */
    private int mCountdownTime = 60;
    /**
     * 已走过的比例 0~1
     */
    private float mProgress = 0f;
    /**
     * Kept so a restart or detach can stop the run in progress.
     */
    private ValueAnimator mAnimator;
    private OnCountDownFinishListener mListener;

    public ATProgressView(Context context) {
        this(context, null);
    }

    public ATProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ATProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mStrokeWidth = 4 * density;

        mBackgroundPaint.setStyle(Paint.Style.STROKE);
        mBackgroundPaint.setStrokeWidth(mStrokeWidth);
        mBackgroundPaint.setColor(Color.parseColor("#DDDDDD"));

        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(mStrokeWidth);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.parseColor("#FFB400"));

        mTextPaint.setColor(Color.parseColor("#FFB400"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * density);
    }

    /**
     * 设置倒计时时长（秒）
     */
    public void setCountdownTime(int countdownTime) {
        // Only the remaining-seconds text changes at once; a running animation keeps its old
        // duration. Example: set to 30 at progress 0.5, the view shows 15s while the old run goes
        // on.
        this.mCountdownTime = countdownTime;
        invalidate();
    }

    /**
     * 开始倒计时，结束时回调 listener
     */
    public void startCountdown(final OnCountDownFinishListener listener) {
        // Kept in a field so the end listener reads the listener given last.
        this.mListener = listener;
        if (mAnimator != null) {
            // Listeners go first because cancel() ends the animator and would otherwise call
            // onAnimationEnd, reporting a finish that never happened.
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }
        mProgress = 0f;
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        // The long factor keeps large second counts from overflowing; 0 seconds ends at once, and
        // a negative count makes setDuration throw.
        mAnimator.setDuration(mCountdownTime * 1000L);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Forced to exactly 1 so the last frame shows a full circle and 0s, whatever the
                // final tick delivered.
                mProgress = 1f;
                invalidate();
                if (mListener != null) {
                    mListener.countDownFinished();
                }
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // 界面关闭时不再回调
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: 200×150 content and an 8px stroke give size 142, placed at left offset
        // (200-142)/2 = 29 and top offset 4.
        float size = Math.min(width, height) - mStrokeWidth;
        // Zero or less when the view is no bigger than the stroke; nothing is drawn then.
        if (size <= 0) {
            return;
        }
        float left = getPaddingLeft() + (width - size) / 2f;
        float top = getPaddingTop() + (height - size) / 2f;
        mArcRect.set(left, top, left + size, top + size);
        canvas.drawArc(mArcRect, 0, 360, false, mBackgroundPaint);
        // 从 12 点方向顺时针走
        canvas.drawArc(mArcRect, -90, 360 * mProgress, false, mProgressPaint);

        // ceil keeps the full count shown until a whole second has passed and shows 0 only at the
        // end. Example: 60s at progress 0.01 gives 59.4, shown as 60s.
        int remain = (int) Math.ceil(mCountdownTime * (1f - mProgress));
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // ascent is negative and descent positive, so subtracting their mean puts the middle of
        // the glyphs on the circle's centre.
        float baseline = mArcRect.centerY() - (fm.ascent + fm.descent) / 2;
        canvas.drawText(remain + "s", mArcRect.centerX(), baseline, mTextPaint);
    }

    /**
     * 倒计时结束的回调
     */
    public interface OnCountDownFinishListener {
        /**
         * Called once the arc is full; never after a restart has replaced the animator or the view
         * was detached.
         */
        void countDownFinished();
    }
}
