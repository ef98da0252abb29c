/*
 * Reuses QuXianView's measuring and drawing unchanged and, right after the parent constructor has
 * set its defaults, swaps in the degrees Celsius unit and a different line and dot colour.
 */
package com.pellaza.smarthome.myview.home;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * 温度曲线：与湿度曲线 QuXianView 画法相同，单位为 ℃，曲线为橙色。
 */
public class QuXianViewTem extends QuXianView {

    public QuXianViewTem(Context context) {
        this(context, null);
    }

    public QuXianViewTem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuXianViewTem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mUnit = "℃";
        setLineColor(Color.parseColor("#FF8A00"));
    }
}
