// Stand-in for the WheelView of Android-PickerView 4.1 (com.contrarywind.view), not served by any
// registry here. A plain vertical wheel: holds text items, shows the current one in the middle
// between two divider lines, and is moved by dragging or by tapping a row above/below the middle.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private static final int VISIBLE_ROWS = 5;

    private final List<String> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentItem;
    private String label;
    private boolean centerLabel = true;
    private float lineSpacingMultiplier = 1.6f;
    private int dividerColor = 0xFFD5D5D5;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private OnItemSelectedListener listener;

    private float downY;
    private float dragOffset;
    private final int touchSlop;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The library's wheel takes its items from a WheelAdapter set with setAdapter; this stub takes
     * a plain list of strings and shows each one as it is.
     */
    public void setItems(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        currentItem = clamp(currentItem);
        dragOffset = 0;
        requestLayout();
        invalidate();
    }

    public int getItemsCount() {
        return items.size();
    }

    public String getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = clamp(currentItem);
        dragOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        if (lineSpacingMultiplier > 0) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            requestLayout();
            invalidate();
        }
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        invalidate();
    }

    public void setTextColorOut(int textColorOut) {
        this.textColorOut = textColorOut;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int clamp(int index) {
        if (items.isEmpty() || index < 0) {
            return 0;
        }
        return Math.min(index, items.size() - 1);
    }

    private float itemHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        if (textHeight <= 0) {
            textHeight = paint.getTextSize();
        }
        return Math.max(1, textHeight * lineSpacingMultiplier);
    }

    private String textAt(int index, boolean center) {
        String text = items.get(index);
        if (label != null && (!centerLabel || center)) {
            text += label;
        }
        return text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (int i = 0; i < items.size(); i++) {
            widest = Math.max(widest, paint.measureText(textAt(i, true)));
        }
        int w = (int) widest + getPaddingLeft() + getPaddingRight();
        int h = (int) (itemHeight() * VISIBLE_ROWS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    /**
     * Rows are drawn flat and evenly spaced, with no perspective, while the library's wheel draws
     * them on a curved, cylinder-like face.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        paint.setColor(dividerColor);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        Paint.FontMetrics fm = paint.getFontMetrics();
        int half = VISIBLE_ROWS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= items.size()) {
                continue;
            }
            float y = centerY + i * itemHeight + dragOffset;
            boolean center = Math.abs(y - centerY) < itemHeight / 2;
            paint.setColor(center ? textColorCenter : textColorOut);
            canvas.drawText(textAt(index, center), centerX, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || items.isEmpty()) {
            return false;
        }
        float itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragOffset = 0;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float offset = event.getY() - downY;
                // Keep the drag inside the first and last item.
                float max = currentItem * itemHeight;
                float min = -(items.size() - 1 - currentItem) * itemHeight;
                dragOffset = Math.max(min, Math.min(max, offset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int delta;
                if (Math.abs(event.getY() - downY) < touchSlop) {
                    // A tap on a row above or below the middle moves that row to the middle.
                    delta = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        performClick();
                    }
                } else {
                    delta = Math.round(-dragOffset / itemHeight);
                }
                // On release the wheel jumps straight to the nearest row. The library's wheel
                // differs: after a fling it keeps scrolling, then eases into place. This stub has
                // no fling and no scroll animation.
                dragOffset = 0;
                int newItem = clamp(currentItem + delta);
                boolean changed = newItem != currentItem;
                currentItem = newItem;
                invalidate();
                if (changed && listener != null) {
                    listener.onItemSelected(currentItem);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
