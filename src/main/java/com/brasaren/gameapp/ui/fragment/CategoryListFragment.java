/*
 * Shows a paged list of games, optionally limited to one special, in a swipe-refresh RecyclerView.
 * newInstance stores the special id in the arguments, onCreate reads it back, and onCreateViewLazy
 * builds the list and starts the first refresh. The refresh helper drives paging by calling
 * getPageData with a page number. Each request then answers through resultLoadData, always passing
 * the same items list that the adapter renders.
 */
package com.brasaren.gameapp.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.GameClassifyAdapter;
import com.brasaren.gameapp.base.AutoLazyFragment;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.GameBean;
import com.brasaren.gameapp.model.GameBeanList;
import com.brasaren.gameapp.util.RecyclerViewNoAnimator;
import com.brasaren.gameapp.view.hlrefresh.AdvRefreshListener;
import com.brasaren.gameapp.view.hlrefresh.BaseRefreshLayout;
import com.brasaren.gameapp.view.hlrefresh.MVCSwipeRefreshHelper;
import com.brasaren.gameapp.view.weight.RecyDecoration;

import java.util.ArrayList;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class CategoryListFragment extends AutoLazyFragment implements AdvRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private MultiTypeAdapter multiTypeAdapter;
    /**
     * The one list instance the adapter is built on; every resultLoadData call below receives this
     * same object.
     */
    private Items items = new Items();
    BaseRefreshLayout baseRefreshLayout;

    /**
     * 0 means no special filter, and getPageData then leaves out special_id.
     */
    private int specialId;

    public static CategoryListFragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt("specialId", id);
        CategoryListFragment fragment = new CategoryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match the one written in newInstance.
        specialId = getArguments().getInt("specialId");
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_category_list);
        setupUI();
    }

    private void setupUI() {
        baseRefreshLayout = new MVCSwipeRefreshHelper(swipeRefresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new RecyDecoration(R.drawable.recycler_divider));
        recyclerView.setItemAnimator(new RecyclerViewNoAnimator());
        multiTypeAdapter = new MultiTypeAdapter(items);
        // Each GameBean placed in items is drawn by GameClassifyAdapter.
        multiTypeAdapter.register(GameBean.class, new GameClassifyAdapter());
        baseRefreshLayout.setAdapter(multiTypeAdapter);
        baseRefreshLayout.setAdvRefreshListener(this);
        // refresh runs last, after the adapter and listener are attached to the helper, so the
        // first page request finds both in place.
        baseRefreshLayout.refresh();
    }

    @Override
    public void getPageData(final int requestPageNo) {
        HttpParams params = AppApi.getCommonHttpParams("game/list");
        if (specialId != 0) {
            params.put("special_id", specialId);
        }
        params.put("page", requestPageNo);
        // The page size of 20 must stay equal to the divisor used for the page count below.
        params.put("offset", 20);
        NetRequest.request(this)
                .setParams(params)
                .get(AppApi.getUrl("game/list"), new HttpJsonCallBackDialog<GameBeanList>() {
                    @Override
                    public void onDataSuccess(GameBeanList data) {
                        if (data == null || data.getData() == null || data.getData().getList() == null) {
                            // An empty body passes an empty list and requestPageNo - 1 as the page
                            // count, e.g. an empty page 3 reports 2.
                            baseRefreshLayout.resultLoadData(items, new ArrayList(), requestPageNo - 1);
                        } else {
                            // Total pages are derived from the server count: a count of 45 gives
                            // 45 / 20.0 = 2.25, rounded up to 3.
                            int pageNo = (int) Math.ceil(data.getData().getCount() / 20D);
                            baseRefreshLayout.resultLoadData(items, data.getData().getList(), pageNo);
                        }
                    }

                    @Override
                    public void onJsonSuccess(int code, String msg, String strJson) {
                        // A non-data JSON reply, like a network failure below, reports a null list
                        // and a null page count.
                        baseRefreshLayout.resultLoadData(items, null, null);
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String strJson) {
                        baseRefreshLayout.resultLoadData(items, null, null);
                    }
                });
    }
}
