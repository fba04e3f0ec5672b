/*
 * Lazily built fragment listing the user's cash coupon log with pull-to-refresh and load-more.
 * mPage starts at 1; refresh resets it to 1 and clears the adapter, load more increments it, and
 * getListData posts memId, page and type 0. Each response closes both the refresh and load-more
 * indicators and appends any rows returned, while a failed load-more gives its page back.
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
import com.brasaren.gameapp.ui.adapter.CashCollectionAdapter;
import com.brasaren.gameapp.util.AppLoginControl;

import java.util.HashMap;
import java.util.Map;

/**
 * 现金券碎片化
 */
public class CashCollectionFragment extends AutoLazyFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;

    /**
     * One-based page number shared by refresh, load more and the failure handler.
     */
    private int mPage = 1;
    private CashCollectionAdapter mAdapter;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_cash_collection);

        mAdapter = new CashCollectionAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // The first page is requested before the listeners are attached.
        getListData(mPage);

        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                // The adapter is cleared before the request because success only ever appends.
                mAdapter.setNewData(null);
                getListData(mPage);
            }
        });

        mSwipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPage++;
                getListData(mPage);
            }
        });
    }

    private void getListData(final int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        map.put("page", page);
        map.put("type", 0);

        HttpParam hp = new HttpParam(map);
        // mContext is cast to Activity for the callback, so the fragment must be hosted by an
        // Activity.
        RxVolley.jsonPost("https://api.gameapp.example/369GPM/get/memCashCouponsLogList", hp.getHttpParams(), new HttpCallbackUtil<CashCollectionModel>((Activity) mContext, CashCollectionModel.class) {
            @Override
            public void onDataSuccess(CashCollectionModel model) {
                // Both indicators are closed first, each behind a null check on the layout field,
                // so they stop even when the response carries no rows.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.finishRefresh();
                }
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.finishLoadMore();
                }
                if (model == null) return;
                if (model.getData() == null) return;
                // An empty or missing list adds nothing and leaves mPage as it is.
                if (model.getData().getData() == null || model.getData().getData().size() <= 0) return;

                mAdapter.addData(model.getData().getData());

            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // A failed load-more gives its page back so the next attempt requests it again.
                if (page > 1 && page == mPage) {
                    mPage--;
                }
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.finishRefresh();
                }
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.finishLoadMore();
                }
            }
        });
    }
}
