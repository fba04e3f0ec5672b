/*
 * A SwipeRefreshLayout around a ListView it creates itself. A pull calls onRefresh, and scrolling
 * to the last item calls onLoadMore once until onLoadFinish clears the flag. onLoadFinish also
 * stops the refresh spinner, so callers run it after either kind of load.
 */
package com.brasaren.gameapp.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView under pull-to-refresh that also asks for more when scrolled to its end. Both ends
 * of a load are closed with onLoadFinish().
 */
public class RefreshAndLoadMoreView extends SwipeRefreshLayout {
    private final ListView listView;
    private LoadAndRefreshListener listener;
    /**
     * Set when onLoadMore fires and cleared only by onLoadFinish; it keeps repeated scroll events
     * at the end from asking again.
     */
    private boolean loadingMore;

    public RefreshAndLoadMoreView(Context context) {
        this(context, null);
    }

    public RefreshAndLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnRefreshListener(() -> {
            if (listener != null) {
                listener.onRefresh();
            } else {
                // With no listener set, the spinner is stopped at once instead of spinning
                // forever.
                setRefreshing(false);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // With 20 items, first visible 15 and 5 visible, 15 + 5 >= 20 fires the load. An
                // empty list never fires, and neither does scrolling during a refresh.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                        && !loadingMore && !isRefreshing() && listener != null) {
                    loadingMore = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    public void setLoadAndRefreshListener(LoadAndRefreshListener listener) {
        this.listener = listener;
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * If this is not called after onLoadMore, loadingMore stays true and no later load-more is
     * requested.
     */
    public void onLoadFinish() {
        loadingMore = false;
        setRefreshing(false);
    }

    public interface LoadAndRefreshListener {
        void onRefresh();

        void onLoadMore();
    }
}
