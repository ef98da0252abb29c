/*
 * Adds no behavior of its own: every constructor passes straight to QuXianView, so drawing and
 * data handling come entirely from that class.
 */
package com.pellaza.smarthome.myview.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.pellaza.smarthome.myview.home.QuXianView;

/**
 * 温湿度记录页的折线图控件，画法与 QuXianView 相同（setYValues 设置数据）。
 */
public class LineGraphicView extends QuXianView {

    public LineGraphicView(Context context) {
        super(context);
    }

    public LineGraphicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineGraphicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
