// Stand-in for SmartRefreshLayout (not served by any registry): written from this project's calls; a
// layout holding its content that calls the refresh listener when the content, scrolled to its top, is
// pulled down, and the load-more listener when, scrolled to its end, it is pulled up (until the
// listener reports there is no more data). It is a SwipeRefreshLayout underneath, so that one layout
// serves a screen that reads the view as a SwipeRefreshLayout (activity_bill_taidou: TaidouBillActivity
// and TaidouBillFragment); without a listener of its own it behaves as that layout.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    // Named in full: the inherited SwipeRefreshLayout.OnRefreshListener would hide an import.
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private final int touchSlop;
    private final int pullDistance;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public RefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /** Starts a refresh as if the user had pulled the content down. */
    public boolean autoRefresh() {
        if (refreshing || loading || refreshListener == null) {
            return false;
        }
        refreshing = true;
        noMoreData = false;
        refreshListener.onRefresh(this);
        return true;
    }

    private void loadMore() {
        if (refreshing || loading || noMoreData || loadMoreListener == null) {
            return;
        }
        loading = true;
        loadMoreListener.onLoadMore(this);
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

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        return this;
    }

    private boolean contentCanScroll(int direction) {
        // The content comes after the refresh circle that SwipeRefreshLayout adds first.
        View content = getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
        return content != null && content.canScrollVertically(direction);
    }

    private boolean plain() {
        return refreshListener == null && loadMoreListener == null;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return plain() && super.onStartNestedScroll(child, target, axes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (plain()) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && refreshListener != null && !contentCanScroll(-1)) {
                    return true;
                }
                if (dy < -touchSlop && loadMoreListener != null && !contentCanScroll(1)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (plain()) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                if (dy >= pullDistance && !contentCanScroll(-1)) {
                    autoRefresh();
                } else if (dy <= -pullDistance && !contentCanScroll(1)) {
                    loadMore();
                }
                return true;
            default:
                return true;
        }
    }
}
