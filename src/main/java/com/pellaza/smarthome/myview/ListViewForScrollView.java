/*
 * Reuses GridViewForScrollView's full-height measuring but forces a single column, so each item
 * spans the width.
 */
package com.pellaza.smarthome.myview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 嵌套用的不滚动列表：与 GridViewForScrollView 相同的全高测量，固定为单列，
 * 每个条目占满一行。
 */
public class ListViewForScrollView extends GridViewForScrollView {

    public ListViewForScrollView(Context context) {
        super(context);
        // Set after the superclass constructor, so it overrides any column count read from layout
        // attributes.
        setNumColumns(1);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(1);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNumColumns(1);
    }
}
