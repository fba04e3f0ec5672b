// Stand-in for SmartRefreshLayout (not served by any registry): written from this project's calls; the
// calls a refresh or load-more listener makes back on its layout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMoreWithNoMoreData();
}
