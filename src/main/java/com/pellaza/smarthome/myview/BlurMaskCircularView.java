/*
 * Draws a filled circle in one color, with a soft glow of the same color around it, centred in the
 * padded area. The constructor fixes the blur radius and puts the view on a software layer so the
 * mask filter is applied. setColor updates both the stored color and the paint, then redraws, and
 * getColor returns what was last set. onDraw shrinks the circle by the blur radius so the glow
 * fits inside the view.
 */
package com.pellaza.smarthome.myview;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

/**
 * 灯光颜色预览：一个实心圆，外圈带同色的模糊光晕，颜色由 setColor 设置。
 */
public class BlurMaskCircularView extends View {

    /**
     * 默认颜色：纯红（色相 0，饱和度和亮度都为 100%）
     */
    private int mColor = Color.RED;
    /**
     * Anti-aliased fill paint carrying a SOLID blur mask: the shape is drawn solid and the blur
     * spreads only outward.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mBlurRadius;

    public BlurMaskCircularView(Context context) {
        this(context, null);
    }

    public BlurMaskCircularView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlurMaskCircularView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // BlurMaskFilter 只在软件绘制时生效
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // 20dp in pixels; at density 3 this is 60px. It is used both as the filter radius and as
        // the margin kept free for the glow.
        mBlurRadius = 20 * context.getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setMaskFilter(new BlurMaskFilter(mBlurRadius, BlurMaskFilter.Blur.SOLID));
        // Applies the default color, so a view that never gets setColor still draws red.
        mPaint.setColor(mColor);
    }

    public void setColor(@ColorInt int color) {
        mColor = color;
        mPaint.setColor(color);
        invalidate();
    }

    @ColorInt
    public int getColor() {
        return mColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        // 留出光晕的位置
        float radius = Math.min(width, height) / 2f - mBlurRadius;
        // Example: a 200×200px content area at density 3 gives 100 − 60 = 40px. A 100×100 area
        // would give −10, so the circle falls back to the full half-side and the glow is cut off
        // at the view edge.
        if (radius <= 0) {
            radius = Math.min(width, height) / 2f;
        }
        canvas.drawCircle(cx, cy, radius, mPaint);
    }
}
