/*
 * LinearLayoutManager whose smooth scrolls end with the target item centred rather than just
 * brought into view. smoothScrollToPosition builds a new CenterSmoothScroller for each call; its
 * calculateDtToFit supplies the centring distance and calculateSpeedPerPixel sets the pace.
 */
package com.pellaza.smarthome.myview;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * smoothScrollToPosition 时把目标条目滚动到 RecyclerView 中间的 LinearLayoutManager
 * （用于横向分类菜单，选中项居中）。
 */
public class CenterLayoutManager extends LinearLayoutManager {

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller {

        CenterSmoothScroller(Context context) {
            super(context);
        }

        /**
         * 返回让条目中心与容器中心重合所需的偏移
         */
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Difference of the two midpoints, ignoring snapPreference. E.g. box 0–1000 and item
            // 700–900 give 500 − 800 = −300, moving the item 300px back toward the centre. The
            // integer halves round down.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        /**
         * 每个像素 0.5ms 左右，比默认略慢，滚动看得清楚
         */
        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel: 100/160 = 0.625ms at 160dpi, and 100/480 ≈ 0.21ms at 480dpi.
            return 100f / displayMetrics.densityDpi;
        }
    }
}
