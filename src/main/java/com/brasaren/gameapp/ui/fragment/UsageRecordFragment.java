/*
 * Shows the signed-in member's usage records as a paged list with pull-to-refresh and load-more.
 * Each page is fetched by a JSON POST, and successful results are appended to the adapter. The
 * page counter is shared by the refresh listener, the load-more listener and the failure rollback.
 */
package com.brasaren.gameapp.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.kymjs.rxvolley.RxVolley;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.AutoLazyFragment;
import com.brasaren.gameapp.model.CashCollectionModel;
import com.brasaren.gameapp.ui.adapter.UsageRecordAdapter;
import com.brasaren.gameapp.util.AppLoginControl;

import java.util.HashMap;
import java.util.Map;

public class UsageRecordFragment extends AutoLazyFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;

    private UsageRecordAdapter mAdapter;
    /**
     * Number of the most recently requested page. It starts at 1 and is reset to 1 on each
     * refresh.
     */
    private int mPage = 1;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_cash_collection);

        // The adapter starts empty; rows come only from addData as each page arrives.
        mAdapter = new UsageRecordAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Page 1 loads as soon as the view is created, without waiting for a pull gesture.
        getListData(mPage);

        //刷新列表
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                // The list is cleared first because results are always appended, so a refreshed
                // page 1 would otherwise sit below the old rows.
                mAdapter.setNewData(null);
                getListData(mPage);
            }
        });

        //加载列表
        mSwipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter moves forward before the request; onFailure moves it back if this
                // page fails.
                mPage++;
                getListData(mPage);
            }
        });
    }

    private void getListData(final int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        map.put("page", page);
        map.put("type", 1);
        // Sends the member id, the page number and a fixed type of 1. mContext is cast to
        // Activity, so this only works while the fragment is hosted by an Activity.
        RxVolley.jsonPost("https://gameapi.example/369GPM/get/memCashCouponsLogList", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<CashCollectionModel>((Activity) mContext, CashCollectionModel.class){
            @Override
            public void onDataSuccess(CashCollectionModel data) {
                // Both indicators are stopped after every response, whichever gesture started the
                // request. The null check guards against the bound view being gone when the
                // response arrives.
                if (mSwipeRefreshLayout!=null){
                    mSwipeRefreshLayout.finishRefresh();
                }
                if (mSwipeRefreshLayout!=null){
                    mSwipeRefreshLayout.finishLoadMore();
                }
                if (data != null) {
                    if (data.getData() != null) {
                        if (data.getData().getData() != null) {
                            // An empty or missing page adds nothing, so the list keeps its current
                            // rows.
                            if (data.getData().getData().size() > 0) {
                                mAdapter.addData(data.getData().getData());
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // The counter is rolled back only if the failed page is still the latest one
                // requested. For example, if page 3 fails while mPage is 3, mPage becomes 2 and
                // the next load-more asks for page 3 again. A failed page 1 is never rolled back,
                // so mPage stays at 1 or above.
                if (page > 1 && page == mPage) {
                    mPage--;
                }
                if (mSwipeRefreshLayout!=null){
                    mSwipeRefreshLayout.finishRefresh();
                }
                if (mSwipeRefreshLayout!=null){
                    mSwipeRefreshLayout.finishLoadMore();
                }
            }
        });
    }
}
