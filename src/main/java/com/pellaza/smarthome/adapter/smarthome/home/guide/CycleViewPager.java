/*
 * Builds a swipeable, self-advancing carousel from a list of Info items, with the current item's
 * title and a row of dot indicators. In cycle mode setData pads the pages with a copy of the last
 * item in front and a copy of the first item at the end. onPageSelected maps these copies to the
 * real pages, and onPageScrollStateChanged jumps there without animation once scrolling stops. A
 * Handler drives auto-advance: a Runnable posted every delay milliseconds sends WHEEL to move one
 * page, or WHEEL_WAIT to wait a round after recent touches. setCycle and setIndicators must be
 * called before setData, which reads them.
 */
package com.pellaza.smarthome.adapter.smarthome.home.guide;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.SocketObjectBean;
import com.pellaza.smarthome.ui.GuideActivity;
import com.pellaza.smarthome.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 轮播图组件
 */
public class CycleViewPager extends FrameLayout implements ViewPager.OnPageChangeListener {
    private static final String TAG = "CycleViewPager";
    private int WHEEL = 100;
    private int WHEEL_WAIT = 101;
    private Context mContext;
    /**
     * Page views in pager order; in cycle mode it holds two more views than infos, the padding
     * copies at both ends.
     */
    private List<View> mViews = new ArrayList<>();
    private List<Info> infos;
    private ViewPager mViewPager;
    private ViewPagerAdapter mAdapter;
    private TextView mTitle;
    private LinearLayout mIndicatorLayout;  // 指示器
    private int mIndicatorSelected;  // 选中的指示图片
    private int mIndicatorUnselected; // 未选中的指示图片

    private TextView tv_skip;

    private boolean isScrolling = false;     //滚动框是否滚动着
    private boolean isCycle = true;            //是否循环
    private boolean isWheel = true;        //是否轮播
    private int delay = 4000;  //滚动延时
    /**
     * Pager index of the current page, not the info index; in cycle mode the info index is one
     * less.
     */
    private int mCurrentPosition = 0;//当前第几页
    private long releaseTime = 0;    //手指松开、页面不滚动时间，防止手机松开后短时间进行切换

    private Handler handler;

    private ImageCycleViewListener mImageCycleViewListener;

    private ImageView[] mIndicators; // 用来动态添加的指示图片

    final Runnable runnable = new Runnable() {
        public void run() {
            if (mContext != null && isWheel) {
                long now = System.currentTimeMillis();
                //检测上一次滑动时间与本次之间是否有触击(手滑动)操作，有的话等待下次轮播
                if (now - releaseTime > delay - 500) {
                    handler.sendEmptyMessage(WHEEL);
                } else {
                    handler.sendEmptyMessage(WHEEL_WAIT);
                }
            }
        }
    };

    public CycleViewPager(Context context) {
        this(context, null);
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CycleViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_cycle_view, this, true);
        mViewPager = (ViewPager) findViewById(R.id.cycle_view_pager);
        mTitle = (TextView) findViewById(R.id.cycle_title);
        tv_skip = (TextView) findViewById(R.id.guide_activity_skip);
        mIndicatorLayout = (LinearLayout) findViewById(R.id.cycle_indicator);

        // Posts the JSON string of a SocketObjectBean with type 10010 and empty data to the
        // default EventBus, leaving any reaction to its subscribers.
        tv_skip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SocketObjectBean bean = new SocketObjectBean();
                bean.setData("");
                bean.setType(10010);
                EventBus.getDefault().post(JsonUtil.toJsonString(bean));
            }
        });

        handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == WHEEL) {
                    if (mViews.size() > 0) {
                        //若手指或其他状态不在拖动ViewPager中则使其自滑动
                        if (!isScrolling) {
                            // The modulo runs over all pages, padding included: with infos A, B, C
                            // the pages are C', A, B, C, A', so from real C at 3 the next page is
                            // A' at 4, which onPageSelected maps back to 1; without cycle mode, 3
                            // pages wrap from 2 to 0.
                            int max = mViews.size();
                            int next = (mCurrentPosition + 1) % max;
                            mViewPager.setCurrentItem(next, true);
                        }
                        // The advance counts as a release, so the next runnable passes the time
                        // check, and removeCallbacks keeps only one runnable pending.
                        releaseTime = System.currentTimeMillis();
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable, delay);
                    }
                } else if (msg.what == WHEEL_WAIT) {
                    if (mViews.size() > 0) {
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable, delay);
                    }
                }
            }
        };
    }

    /**
     * 设置指示器
     *
     * @param selected 选中的Indicator
     * @param unselected 未选中的Indicator
     */
    public void setIndicators(int selected, int unselected) {
        mIndicatorSelected = selected;
        mIndicatorUnselected = unselected;
    }

    /**
     * 设置要展示的资讯列表
     */
    public void setData(List<Info> infos, ImageCycleViewListener mImageCycleViewListener) {
        setData(infos, mImageCycleViewListener, 0);
    }

    /**
     * 设置要展示的资讯列表
     */
    public void setData(List<Info> infos, ImageCycleViewListener mImageCycleViewListener, int newWhich) {
        // A null or empty list hides the whole view and returns before clearing, so the previous
        // pages, listener and indicators stay in place.
        if (infos == null || infos.size() == 0) {
            setVisibility(View.GONE);
            return;
        }
        mViews.clear();
        this.infos = infos;
        if (isCycle) {
            mViews.add(getImageView(mContext, infos.get(this.infos.size() - 1).getUrl()));//最后一项添加到第一项
            for (int i = 0; i < this.infos.size(); i++) {
                mViews.add(getImageView(mContext, this.infos.get(i).getUrl()));
            }
            mViews.add(getImageView(mContext, this.infos.get(0).getUrl()));//第一项添加到最后一项
        } else {

            for (int i = 0; i < this.infos.size(); i++) {
                mViews.add(getImageView(mContext, this.infos.get(i).getUrl()));
            }
        }

        if (mViews == null || mViews.size() == 0) {
            setVisibility(View.GONE);
            return;
        }

        //资讯的跳转监听
        this.mImageCycleViewListener = mImageCycleViewListener;

        // One indicator per info item, since the two padding pages in cycle mode have no dot of
        // their own.
        int len;
        if (isCycle) {
            len = mViews.size() - 2;
            mIndicators = new ImageView[len];
        } else {
            len = mViews.size();
            mIndicators = new ImageView[len];
        }

        mIndicatorLayout.removeAllViews();
        // 动态添加指示图片
        for (int i = 0; i < mIndicators.length; i++) {
            mIndicators[i] = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 0, 10, 0);
            mIndicators[i].setLayoutParams(params);

            mIndicatorLayout.addView(mIndicators[i]);
        }
        mAdapter = new ViewPagerAdapter();
        setIndicator(0);
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setOnPageChangeListener(this);
        mViewPager.setAdapter(mAdapter);
        // newWhich is reset to 0 when it is negative or not below the page count, then shifted by
        // one in cycle mode past the leading copy, so 0 opens on pager page 1, the first real
        // item.
        if (newWhich < 0 || newWhich >= mViews.size()) {
            newWhich = 0;
        }
        if (isCycle) {
            newWhich = newWhich + 1;
        }
        mViewPager.setCurrentItem(newWhich);

        setWheel(true);
    }

    private View getImageView(Context context, int url) {
        return GuideActivity.getImageView(context, url);
    }

    /**
     * 设置指示器状态
     */
    private void setIndicator(int which) {
        // which is an info index and must lie within infos; the title is set before the indicator
        // loop, so an exception there still leaves the title updated and is only logged.
        Info info = infos.get(which);
        setText(mTitle, info.getTitle());
        try {
            for (int i = 0; i < mIndicators.length; i++) {
                mIndicators[i].setBackgroundResource(mIndicatorUnselected);
            }
            if (mIndicators.length > which)
                mIndicators[which].setBackgroundResource(mIndicatorSelected);
        } catch (Exception e) {
            Log.i(TAG, "指示器路径不正确");
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        // Dragging marks the pager busy so the handler skips its advance; idle records the release
        // time and snaps, without animation, to mCurrentPosition, which moves off a padding copy
        // to the matching real page; settling and idle clear the flag.
        if (arg0 == ViewPager.SCROLL_STATE_DRAGGING) {//如果正在拖动页面
            isScrolling = true;
            return;
        } else if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
            releaseTime = System.currentTimeMillis();
            mViewPager.setCurrentItem(mCurrentPosition, false);
        }

        isScrolling = false;
    }

    @Override
    public void onPageSelected(int position) {
        // max is the last pager index. With infos A, B, C, page 0 (copy of C) maps to 3 and page 4
        // (copy of A) maps to 1; the indicator index is then one less, here 2 or 0.
        int max = mViews.size() - 1;
        mCurrentPosition = position;
        if (isCycle) {
            if (position == 0) {
                mCurrentPosition = max - 1;
            } else if (position == max) {
                mCurrentPosition = 1;
            }
            position = mCurrentPosition - 1;
        }
        setIndicator(position);
    }

    @Override
    public void onPageScrolled(int position, float arg1, int arg2) {
        // The skip text appears once the pager has scrolled past page 2 and is not hidden again
        // here.
        if (position > 2) {
            tv_skip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Serves the prebuilt views in mViews instead of creating pages; each view is removed from the
     * container on destroy and added back when instantiated again.
     */
    private class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = mViews.get(position);
            // The click reports the item at mCurrentPosition at click time, not the position this
            // view was built for, shifted by one in cycle mode to skip the leading copy.
            if (mImageCycleViewListener != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mImageCycleViewListener.onImageClick(infos.get(isCycle ? mCurrentPosition - 1 : mCurrentPosition), mCurrentPosition, v);
                    }
                });
            }
            container.addView(view);
            return view;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged, as called from refreshData, destroy and
            // rebuild every page.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {

            return arg0 == arg1;
        }
    }

    public interface ImageCycleViewListener {

        public void onImageClick(Info info, int postion, View imageView);

    }

    /**
     * Null text or a null view is skipped, so a null title leaves the previous title shown.
     */
    public static void setText(TextView textView, String text) {
        if (text == null || textView == null)
            return;
        textView.setText(text);
    }

    public static void setText(TextView textView, int textid) {
        if (textView != null) {
            setText(textView, "" + textid);
        }
    }

    /**
     * Must be set before setData, which builds pages and indicators from it; onPageSelected and
     * clicks read it on every call.
     */
    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    public boolean isCycle() {
        return isCycle;
    }


    /**
     * Enabling posts one runnable after delay milliseconds; disabling only makes the pending
     * runnable do nothing when it fires, which ends the loop.
     */
    public void setWheel(boolean isWheel) {
        this.isWheel = isWheel;
        if (isWheel) {
            handler.postDelayed(runnable, delay);
        }
    }

    //刷新数据
    public void refreshData() {
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    public boolean isWheel() {
        return isWheel;
    }
    /**
     * Takes effect from the next scheduling on, and also moves the touch threshold to delay minus
     * 500 ms.
     */
    public void setDelay(int delay) {
        this.delay = delay;
    }
}
