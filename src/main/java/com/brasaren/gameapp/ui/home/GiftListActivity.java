/*
 * Shows one game's gift packs in a paged list, fetched 20 at a time from the gift/list endpoint.
 * The game id arrives as an Intent extra set by start(). onCreate binds the views, wires the
 * refresh and load-more listeners, and then fetches the first page. couponCurrency and
 * showCouponList share the page counter num: a refresh resets it to 0, each non-empty page raises
 * it by one, and its value when a response arrives decides whether the list is replaced or
 * appended to.
 */
package com.brasaren.gameapp.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.GDGiftAdapter;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.GiftBeanList;
import com.brasaren.gameapp.model.GiftListItem;

import java.util.List;

/**
 * Function:游戏礼包查看
 */
public class GiftListActivity extends ImmerseActivity {
    @BindView(R.id.iv_titleLeft)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecyclerView;
    @BindView(R.id.load_info)
    LinearLayout loadInfo;
    private GDGiftAdapter adapter;
    //当前页码
    private int num = 0;
    /**
     * Read once in onCreate from the 'gameId' extra that start() puts in the Intent, then sent as
     * the gameid parameter with every page request.
     */
    private String gameId;

    /**
     * Views must be bound before the title is set and listeners are wired. initViewEvents must
     * create the adapter before couponCurrency runs, because its callbacks use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diyongquan);
        ButterKnife.bind(this);
        tvTitleName.setText("礼包");
        gameId = getIntent().getStringExtra("gameId");
        initViewEvents();
        couponCurrency();
    }

    /**
     * 初始化列表加载与刷新事件
     */
    private void initViewEvents() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter = new GDGiftAdapter());
        // The adapter calls this when the list reaches its end. num is left unchanged, so the
        // request asks for the page after the last one shown.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                couponCurrency();
            }
        }, mRecyclerView);
        //刷新
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting num makes the request ask for page 1 and makes its response replace
                // the list instead of appending to it.
                num = 0;
                couponCurrency();
            }
        });
    }

    /**
     * 上拉加载
     */
    public void onLoadMoreRequested() {
        // Fetches the next page, then switches off further load-more and marks the current load as
        // finished.
        couponCurrency();
        adapter.setEnableLoadMore(false);
        adapter.loadMoreComplete();
    }

    /**
     * 获取礼包列表数据
     */
    public void couponCurrency() {
        HttpParams httpParams = AppApi.getCommonHttpParams("gift/list");
        httpParams.put("gameid", gameId);
        // num counts the pages shown so far; the server numbers its pages from 1.
        httpParams.put("page", num + 1);
        // offset is the page size. showCouponList compares each page's length with this same 20 to
        // decide whether more pages may follow.
        httpParams.put("offset", 20);
        // num is read when the response arrives, not when the request is sent, so a refresh in
        // between changes how the response is applied.
        NetRequest.request(this).setParams(httpParams).get(AppApi.getUrl("gift/list"),
                new HttpJsonCallBackDialog<GiftBeanList>() {
                    @Override
                    public void onDataSuccess(GiftBeanList data) {
                        // The refresh spinner stops whether or not the page has items.
                        if (swipeRefresh.isRefreshing()) {
                            swipeRefresh.setRefreshing(false);
                        }
                        // A null response, a missing data object and a missing list all become
                        // null here.
                        List<GiftListItem> list = data != null && data.getData() != null ? data.getData().getList() : null;
                        // num is still 0 on the first page or after a refresh, so the list is
                        // replaced. Any other value means a later page is appended.
                        if (num == 0) {
                            // Only a null list shows the load_info view. An empty list keeps the
                            // list visible, and showCouponList then ends paging without changing
                            // it.
                            if (list != null) {
                                if (loadInfo != null && mRecyclerView != null) {
                                    loadInfo.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (loadInfo != null && mRecyclerView != null) {
                                    loadInfo.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                }
                            }
                            showCouponList(true, list);
                        } else {
                            showCouponList(false, list);
                        }
                    }

                    @Override
                    public void onJsonSuccess(int code, String strMsg, String strData) {

                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String data) {
                        if (swipeRefresh.isRefreshing()) {
                            swipeRefresh.setRefreshing(false);
                        }
                        // Marks the load as failed. num was not advanced, so the next attempt asks
                        // for the same page again.
                        adapter.loadMoreFail();
                    }
                });
    }

    /**
     * Shows one page. A null or empty page ends paging and returns, leaving the data and num
     * unchanged; otherwise num advances past this page.
     */
    private void showCouponList(boolean isrefresh, List<GiftListItem> couponBeanList) {
        if (couponBeanList == null || couponBeanList.isEmpty()){
            adapter.loadMoreEnd();
            return;
        }
        //更新查询下一页的游标
        num++;
        //更新数据
        int currentcount = couponBeanList == null ? 0 : couponBeanList.size();
        // A refresh makes this page the whole list, and any later page is appended after the
        // current items.
        if (isrefresh) {
            adapter.setNewData(couponBeanList);
        } else {
            if (currentcount > 0) {
                adapter.addData(couponBeanList);
            }
        }
        // For example, page 1 with 20 items sets num to 1 and keeps load-more open. Page 2 with 7
        // items is appended, sets num to 2 and ends paging. If the last page has exactly 20 items,
        // load-more stays open until the next, empty, response ends it.
        if (currentcount == 20) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    /**
     * Puts gameId under the 'gameId' key that onCreate reads back, then starts the screen from
     * context.
     */
    public static void start(Context context, String gameId) {
        Intent intent = new Intent(context, GiftListActivity.class);
        intent.putExtra("gameId", gameId);
        context.startActivity(intent);
    }

    /**
     * ButterKnife wires this to the title-left icon. Tapping it closes the screen.
     */
    @OnClick(R.id.iv_titleLeft)
    public void onViewClicked() {
        finish();
    }
}
