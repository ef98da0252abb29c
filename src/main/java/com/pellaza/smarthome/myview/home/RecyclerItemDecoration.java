/*
 * Draws a 10-pixel divider bar above every list row except the first. getItemOffsets reserves the
 * gap at the top of each row whose adapter position is not 0, and onDraw fills that gap with the
 * line_10 color across the parent's padded width.
 */
package com.pellaza.smarthome.myview.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pellaza.smarthome.R;

/**
 * Description: 列表的分割线
 */
public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {

    private Paint mPaint;

    public RecyclerItemDecoration(Context context) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(context.getResources().getColor(R.color.line_10));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != 0) {
            // This is in raw pixels, not dp, and must match the 10 subtracted in onDraw so the bar
            // exactly fills the reserved gap.
            outRect.top = 10;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left;
        int right;
        int top;
        int childCount = parent.getChildCount();

        Rect mBounds = new Rect();
        left = parent.getPaddingLeft();
        right = parent.getWidth() - parent.getPaddingRight();

        // Starts at visible child index 1, skipping the topmost laid-out child; each bar runs from
        // 10 pixels above a child's top down to that top.
        for (int i = 1; i < childCount; i++) {
            View child = parent.getChildAt(i);
            mBounds.bottom = child.getTop();
            top = mBounds.bottom - 10;
            mBounds.top = top;
            mBounds.left = left;
            mBounds.right = right;

            c.drawRect(mBounds, mPaint);
        }
    }
}
