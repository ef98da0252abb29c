// Stand-in for SmartRefreshLayout 1.1.x com.scwang.smartrefresh.layout.SmartRefreshLayout: a FrameLayout around one
// content view (usually a RecyclerView). Pulling down at the top of the content past a threshold calls
// onRefresh, pulling up at the bottom calls onLoadMore (each only when enabled); autoRefresh / autoLoadMore start
// the same from code. The state stays refreshing / loading until finishRefresh / finishLoadMore. No header or
// footer views are drawn; the content follows the finger while pulled and slides back on release.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    // content offset = finger distance * DRAG_RATE; TRIGGER_DP of offset starts refresh / load-more
    private static final float DRAG_RATE = 0.5f;
    private static final float TRIGGER_DP = 50f;

    private boolean enableRefresh = true;
    /**
     * Load-more starts enabled here; in the library it starts off and is switched on by setting a
     * load-more listener or calling setEnableLoadMore.
     */
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private final int touchSlop;
    private final float triggerOffset;
    private float downX;
    private float downY;
    private int dragDirection; // 1 pulling down (refresh), -1 pulling up (load more), 0 none
    private float offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerOffset = TRIGGER_DP * context.getResources().getDisplayMetrics().density;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        startRefresh();
        return true;
    }

    /**
     * Load-more starts only from a pull-up or this call here; by default the library also starts
     * it when the content is scrolled to its end (enableAutoLoadMore).
     */
    public boolean autoLoadMore() {
        if (!enableLoadMore || refreshing || loading) {
            return false;
        }
        startLoadMore();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    private void startRefresh() {
        refreshing = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
    }

    private void startLoadMore() {
        loading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore(SmartRefreshLayout.this);
                }
            }
        });
    }

    // ---- pull gesture ----

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canPull(int direction) {
        if (refreshing || loading) {
            return false;
        }
        View content = content();
        if (direction > 0) {
            return enableRefresh && (content == null || !content.canScrollVertically(-1));
        }
        return enableLoadMore && (content == null || !content.canScrollVertically(1));
    }

    // Starts a drag once the finger moved vertically past the touch slop in a direction that can pull.
    private boolean checkStartDrag(MotionEvent ev) {
        float dy = ev.getY() - downY;
        float dx = ev.getX() - downX;
        if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
            int direction = dy > 0 ? 1 : -1;
            if (canPull(direction)) {
                dragDirection = direction;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return dragDirection != 0 || checkStartDrag(ev);
            default:
                return dragDirection != 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragDirection = 0;
                return enableRefresh || enableLoadMore;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0 && !checkStartDrag(ev)) {
                    return true;
                }
                float dy = ev.getY() - downY;
                offset = dragDirection > 0 ? Math.max(0f, dy) * DRAG_RATE : Math.min(0f, dy) * DRAG_RATE;
                View content = content();
                if (content != null) {
                    content.setTranslationY(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragDirection > 0 && offset >= triggerOffset && canPull(1)) {
                    startRefresh();
                } else if (dragDirection < 0 && -offset >= triggerOffset && canPull(-1)) {
                    startLoadMore();
                }
                endDrag();
                return true;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                return true;
            default:
                return true;
        }
    }

    private void endDrag() {
        dragDirection = 0;
        offset = 0f;
        View content = content();
        if (content != null && content.getTranslationY() != 0f) {
            content.animate().translationY(0f).setDuration(250).start();
        }
    }
}
