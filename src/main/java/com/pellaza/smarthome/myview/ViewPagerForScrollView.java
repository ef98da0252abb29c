/*
 * Makes a ViewPager as tall as the page currently shown, with an option to switch off swiping.
 * Pages register their root views through setObjectForPosition. mCurrentPosition picks which
 * registered view onMeasure measures, with unlimited height, to force an exact pager height; it
 * changes only through the setCurrentItem overrides, resetHeight and setObjectForPosition.
 * resetHeight also writes the height into the layout params, so page changes that do not pass
 * through setCurrentItem need a resetHeight call with the new position.
 */
package com.pellaza.smarthome.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * 放在 ScrollView 里的 ViewPager：高度跟随当前页面的内容，且可以禁止左右滑动。
 * 每个页面在自己的根布局创建/刷新后调用 setObjectForPosition(view, position) 登记，
 * 切换页面时 resetHeight(position) 按该页的高度重新测量。
 */
public class ViewPagerForScrollView extends ViewPager {

    /**
     * position -> 该页的根 View
     */
    private final Map<Integer, View> mChildrenViews = new HashMap<>();
    private int mCurrentPosition;
    /**
     * Last measured page height. It is kept when the current position has no registered view, so
     * the pager holds its previous height.
     */
    private int mHeight = 0;
    /**
     * 是否允许左右滑动
     */
    private boolean scrollble = true;

    public ViewPagerForScrollView(Context context) {
        super(context);
    }

    public ViewPagerForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = mChildrenViews.get(mCurrentPosition);
        if (child != null) {
            // 用不限高度的方式量出当前页的真实高度
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mHeight = child.getMeasuredHeight();
        }
        // Forced only when some page is registered and a positive height is known; otherwise
        // normal ViewPager measuring applies.
        if (mChildrenViews.size() != 0 && mHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 切换到 current 页后按该页的内容高度重设 ViewPager 的高度
     */
    public void resetHeight(int current) {
        mCurrentPosition = current;
        View child = mChildrenViews.get(current);
        if (child != null && getWidth() > 0) {
            // Uses the pager's actual width, exact, so the page is measured as it will be laid
            // out. Before the first layout getWidth() is 0, so the previous mHeight is reused.
            child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mHeight = child.getMeasuredHeight();
        }
        if (child != null && mHeight > 0) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            // If there are no layout params yet, new MATCH_PARENT-wide params are created with the
            // page height.
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeight);
            } else {
                layoutParams.height = mHeight;
            }
            setLayoutParams(layoutParams);
        }
        // Requested in every case, so onMeasure re-measures the new current page.
        requestLayout();
    }

    /**
     * 保存 position 与对应页面根 View，页面内容变化后重新调用可刷新高度
     */
    public void setObjectForPosition(View view, int position) {
        // Replaces any earlier view at this position. Layout is requested only when this is the
        // page on screen.
        mChildrenViews.put(position, view);
        if (position == getCurrentItem()) {
            mCurrentPosition = position;
            requestLayout();
        }
    }

    /**
     * 设置是否可以左右滑动
     */
    public void setScrollble(boolean scrollble) {
        this.scrollble = scrollble;
    }

    @Override
    public void setCurrentItem(int item) {
        mCurrentPosition = item;
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        mCurrentPosition = item;
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollble) {
            // Not intercepting lets child views still receive the drag.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollble) {
            // Returning false also means the pager does not consume touches that reach it
            // directly.
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
