/*
 * Shows the member's gifts in a pull-to-refresh list. Once the lazily created view is built, it
 * fetches the list from the gift API and refills an Items collection that backs a multi-type
 * adapter. Each load, pulled or initial, replaces the whole list, and an empty result swaps the
 * list for a placeholder text view.
 */
package com.brasaren.gameapp.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.GiftListItemViewProviderV8;
import com.brasaren.gameapp.base.AutoLazyFragment;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.GiftBeanList;
import com.brasaren.gameapp.model.GiftListItem;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 我的礼包: the gifts the member received (user/gift/list), each row with its code to copy.
 */
public class MineGiftFragment extends AutoLazyFragment {
    private TextView mTvDefaultPage;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Shared with the adapter; it is cleared and refilled in place rather than replaced, so the
     * adapter keeps reading the same instance.
     */
    private final Items items = new Items();
    private MultiTypeAdapter adapter;

    public static MineGiftFragment newInstance() {
        return new MineGiftFragment();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.common_refersh_list_layout);
        mTvDefaultPage = (TextView) findViewById(R.id.tv_default_page);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.mSwipeRefreshLayout);
        adapter = new MultiTypeAdapter(items);
        // Only GiftListItem rows are registered with the adapter.
        adapter.register(GiftListItem.class, new GiftListItemViewProviderV8(adapter));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        // Pull-to-refresh reruns the same request as the first load below.
        mSwipeRefreshLayout.setOnRefreshListener(this::getGiftList);
        getGiftList();
    }

    private void getGiftList() {
        // Builds the common request parameters for the gift-list API and sends them as a GET to
        // that API's URL, with this fragment as the request owner.
        HttpParams httpParams = AppApi.getCommonHttpParams(AppApi.userGiftListApi);
        NetRequest.request(this).setParams(httpParams).get(AppApi.getUrl(AppApi.userGiftListApi),
                new HttpJsonCallBackDialog<GiftBeanList>() {
                    @Override
                    public void onDataSuccess(GiftBeanList data) {
                        if (mSwipeRefreshLayout == null) {
                            return;
                        }
                        mSwipeRefreshLayout.setRefreshing(false);
                        // Old rows are dropped before the null checks, so a response with no data,
                        // no body or no list leaves the list empty and shows the placeholder. For
                        // example, 3 gifts give 3 rows with the list visible and the placeholder
                        // gone, and 0 gifts give the reverse.
                        items.clear();
                        if (data != null && data.getData() != null && data.getData().getList() != null) {
                            items.addAll(data.getData().getList());
                        }
                        adapter.notifyDataSetChanged();
                        mTvDefaultPage.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                        mRecyclerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String data) {
                        // Current rows stay as they are; after the base callback's own failure
                        // handling, only the refresh spinner is stopped.
                        super.onFailure(errorNo, strMsg, data);
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }
}
