/*
 * A single-line TextView whose text scrolls as an endless marquee, because it always reports
 * itself focused.
 */
package com.pellaza.smarthome.myview.videoview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 跑马灯 TextView：单行、超长时滚动显示（歌名），不需要获得焦点也一直滚动。
 */
public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context) {
        super(context);
        init();
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A limit of -1 repeats the scrolling without end.
        setMarqueeRepeatLimit(-1);
        // Keeps the single line from wrapping, so text wider than the view overflows and can
        // scroll.
        setHorizontallyScrolling(true);
    }

    /**
     * 跑马灯只在有焦点时滚动，这里始终返回 true
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
