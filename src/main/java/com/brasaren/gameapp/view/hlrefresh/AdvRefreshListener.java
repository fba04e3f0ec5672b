package com.brasaren.gameapp.view.hlrefresh;

/**
 * Asked by a BaseRefreshLayout for one page of data (pages start at 1); the answer goes back
 * through BaseRefreshLayout.resultLoadData.
 */
public interface AdvRefreshListener {
    void getPageData(int requestPageNo);
}
