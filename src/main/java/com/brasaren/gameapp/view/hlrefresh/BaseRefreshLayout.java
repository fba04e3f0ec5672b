package com.brasaren.gameapp.view.hlrefresh;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import java.util.List;

/**
 * Paging for a pull-to-refresh list. refresh() asks the listener for page 1; scrolling to the end
 * of the list asks for the next page while there is one. The caller answers each request with
 * resultLoadData: a null list means the request failed and the list stays as it was.
 */
public abstract class BaseRefreshLayout {
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private AdvRefreshListener advRefreshListener;
    private int currentPage;
    private int requestPage;
    private boolean loading;
    private boolean hasMore;
    private boolean refreshPending;

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        RecyclerView rv = findRecyclerView();
        if (rv == null) {
            return;
        }
        recyclerView = rv;
        rv.setAdapter(adapter);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0 && isAtEnd(view)) {
                    loadMore();
                }
            }
        });
    }

    public void setAdvRefreshListener(AdvRefreshListener advRefreshListener) {
        this.advRefreshListener = advRefreshListener;
    }

    /**
     * Reloads from page 1.
     */
    public void refresh() {
        showRefreshing(true);
        if (loading && requestPage > 1) {
            refreshPending = true;
            return;
        }
        request(1);
    }

    /**
     * Hands in the answer to the last request. items is the list the adapter shows, newData the
     * requested page (null when the request failed) and pageCount the number of pages there are
     * (null when not known, which stops further paging).
     */
    @SuppressWarnings("unchecked")
    public void resultLoadData(List items, List newData, Integer pageCount) {
        loading = false;
        if (refreshPending) {
            refreshPending = false;
            request(1);
            return;
        }
        showRefreshing(false);
        if (newData == null) {
            return;
        }
        if (requestPage <= 1) {
            items.clear();
        }
        items.addAll(newData);
        currentPage = Math.max(requestPage, 1);
        hasMore = pageCount != null && currentPage < pageCount && !newData.isEmpty();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows a whole list that has no further pages.
     */
    @SuppressWarnings("unchecked")
    public void setData(List items, List data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        currentPage = 1;
        hasMore = false;
        loading = false;
        showRefreshing(false);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void loadMore() {
        if (loading || !hasMore || isRefreshing()) {
            return;
        }
        request(currentPage + 1);
    }

    private void request(int page) {
        if (advRefreshListener == null) {
            showRefreshing(false);
            return;
        }
        loading = true;
        requestPage = page;
        advRefreshListener.getPageData(page);
    }

    private static boolean isAtEnd(RecyclerView view) {
        RecyclerView.LayoutManager lm = view.getLayoutManager();
        if (lm == null || view.getAdapter() == null) {
            return false;
        }
        int last;
        if (lm instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null);
            last = -1;
            for (int p : positions) {
                last = Math.max(last, p);
            }
        } else {
            return false;
        }
        return last >= view.getAdapter().getItemCount() - 1;
    }

    /**
     * The list inside the refresh view.
     */
    protected abstract RecyclerView findRecyclerView();

    protected abstract void showRefreshing(boolean refreshing);

    protected abstract boolean isRefreshing();
}
