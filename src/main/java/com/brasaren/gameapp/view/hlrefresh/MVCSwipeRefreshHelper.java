/*
 * Joins BaseRefreshLayout to a SwipeRefreshLayout: the pull gesture calls refresh, the spinner
 * shows and reports the refreshing state, and a depth-first search supplies the list that pages.
 */
package com.brasaren.gameapp.view.hlrefresh;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * BaseRefreshLayout on a SwipeRefreshLayout: its pull starts refresh(), and the first RecyclerView
 * inside it is the list that pages.
 */
public class MVCSwipeRefreshHelper extends BaseRefreshLayout {
    private final SwipeRefreshLayout swipeRefreshLayout;

    public MVCSwipeRefreshHelper(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        // The pull gesture starts a reload from page 1.
        swipeRefreshLayout.setOnRefreshListener(this::refresh);
    }

    @Override
    protected RecyclerView findRecyclerView() {
        return find(swipeRefreshLayout);
    }

    /**
     * Depth-first in child order, and the view itself counts; with no RecyclerView it returns
     * null, and setAdapter then sets nothing.
     */
    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    protected void showRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    protected boolean isRefreshing() {
        return swipeRefreshLayout.isRefreshing();
    }
}
