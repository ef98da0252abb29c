// Stand-in for zviewpagerlib (cc.ibooker.zviewpagerlib, banner pager), not served by any registry here.
// Written from the app's call sites: a RelativeLayout holding a ViewPager whose pages come from
// the HolderCreator and the data list, a row of indicator dots, a tap listener per page and,
// after start(), an automatic move to the next page every setDuration milliseconds.
package cc.ibooker.zviewpagerlib;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class DecoratorLayout extends RelativeLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, CENTER_HORIZONTAL, ALIGN_PARENT_RIGHT
    }

    public interface OnViewPagerChangeListener {
        void onPageSelected(int position);
    }

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final List<ImageView> indicators = new ArrayList<>();
    private int selectedRes;
    private int normalRes;
    private long duration = 3000;
    private boolean turning;
    private OnItemClickListener onItemClickListener;
    private OnViewPagerChangeListener onViewPagerChangeListener;

    private final Runnable turnRunnable = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (turning && adapter != null && adapter.getCount() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount(), true);
                postDelayed(this, duration);
            }
        }
    };

    public DecoratorLayout(Context context) {
        this(context, null);
    }

    public DecoratorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DecoratorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(indicatorLayout);
        setPageIndicatorAlign(PageIndicatorAlign.CENTER_HORIZONTAL);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators(position);
                if (onViewPagerChangeListener != null) {
                    onViewPagerChangeListener.onPageSelected(position);
                }
            }
        });
    }

    public <T> DecoratorLayout init(final HolderCreator<? extends Holder<T>> creator, final List<T> data) {
        final List<T> pages = data != null ? data : new ArrayList<T>();
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                Holder<T> holder = creator.createHolder();
                View view = holder.createView(getContext());
                holder.UpdateUI(getContext(), position, pages.get(position));
                view.setOnClickListener(v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClickListener(position);
                    }
                });
                container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        buildIndicators(pages.size());
        return this;
    }

    private void buildIndicators(int count) {
        indicatorLayout.removeAllViews();
        indicators.clear();
        int margin = dp(4);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            indicatorLayout.addView(dot, lp);
            indicators.add(dot);
        }
        updateIndicators(viewPager.getCurrentItem());
    }

    private void updateIndicators(int position) {
        for (int i = 0; i < indicators.size(); i++) {
            int res = i == position ? selectedRes : normalRes;
            if (res != 0) {
                indicators.get(i).setImageResource(res);
            }
        }
    }

    public DecoratorLayout setPageIndicator(int selectedRes, int normalRes) {
        this.selectedRes = selectedRes;
        this.normalRes = normalRes;
        updateIndicators(viewPager.getCurrentItem());
        return this;
    }

    public DecoratorLayout setDuration(long duration) {
        this.duration = duration > 0 ? duration : 3000;
        return this;
    }

    public DecoratorLayout setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        switch (align) {
            case ALIGN_PARENT_LEFT:
                lp.addRule(ALIGN_PARENT_LEFT);
                break;
            case ALIGN_PARENT_RIGHT:
                lp.addRule(ALIGN_PARENT_RIGHT);
                break;
            default:
                lp.addRule(CENTER_HORIZONTAL);
                break;
        }
        int margin = dp(10);
        lp.setMargins(margin, margin, margin, margin);
        indicatorLayout.setLayoutParams(lp);
        return this;
    }

    public DecoratorLayout setPointViewVisible(boolean visible) {
        indicatorLayout.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public DecoratorLayout setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public void setOnViewPagerChangeListener(OnViewPagerChangeListener listener) {
        this.onViewPagerChangeListener = listener;
    }

    /** Starts moving to the next page every duration ms. */
    public DecoratorLayout start() {
        removeCallbacks(turnRunnable);
        turning = true;
        postDelayed(turnRunnable, duration);
        return this;
    }

    public void stop() {
        turning = false;
        removeCallbacks(turnRunnable);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            removeCallbacks(turnRunnable);
            postDelayed(turnRunnable, duration);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnRunnable);
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
