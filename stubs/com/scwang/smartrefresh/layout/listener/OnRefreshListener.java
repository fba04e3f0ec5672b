// Stand-in for SmartRefreshLayout (not served by any registry): written from this project's calls;
// called when the user pulls the content down to refresh it.
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
