/*
 * Centres a TextView's text together with its left or right compound drawable. onDraw measures the
 * text plus drawable plus padding as one line. When that is narrower than the content area, it
 * pins gravity to the drawable's side and shifts the canvas by half the spare width before normal
 * TextView drawing runs.
 */
package com.pellaza.smarthome.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 左侧（或右侧）图标与文字一起水平居中的 TextView。
 * 普通 TextView 的 drawableLeft 总是贴着左边，这里在绘制前把画布平移到居中位置。
 */
public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable drawableLeft = drawables[0];
        Drawable drawableRight = drawables[2];
        if (drawableLeft != null || drawableRight != null) {
            // Measures the whole text as one unwrapped line.
            float textWidth = getPaint().measureText(getText().toString());
            int drawablePadding = getCompoundDrawablePadding();
            // Only one drawable's width is counted; when both sides have one, the left width is
            // used.
            int drawableWidth = drawableLeft != null ? drawableLeft.getIntrinsicWidth() : drawableRight.getIntrinsicWidth();
            float bodyWidth = textWidth + drawableWidth + drawablePadding;
            int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            if (bodyWidth < contentWidth) {
                // Gravity is set to the drawable's side first, so the shift starts from a known
                // edge.
                setGravity(Gravity.CENTER_VERTICAL | (drawableLeft != null ? Gravity.START : Gravity.END));
                // E.g. content 300, text 100, drawable 24, padding 8: body 132, offset (300 − 132)
                // / 2 = 84. A right-side drawable shifts by −84 from the end edge instead.
                float offset = (contentWidth - bodyWidth) / 2;
                canvas.save();
                canvas.translate(drawableLeft != null ? offset : -offset, 0);
                super.onDraw(canvas);
                canvas.restore();
                return;
            }
        }
        // If the content is too wide or there is no side drawable, the view draws normally with
        // whatever gravity is already set.
        super.onDraw(canvas);
    }
}
