/*
 * Shows the user's bean bill: four summary totals on top and a paged, pull-to-refreshable record
 * list below. onCreate starts two requests, the statistics request in requestData and page 1 of
 * the records in onRefreshData, under one loading dialog. requestDownHideLoading counts replies to
 * close that dialog. curPage and totalPage are shared between the load-more listener, the swipe
 * listener and the record callback, which computes totalPage from the returned count.
 */
package com.brasaren.gameapp.ui.withdraw;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.ChargeRecordAdapter;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.model.RecordLogModel;
import com.brasaren.gameapp.model.TaidouBillStatisticsResBean;
import com.brasaren.gameapp.util.AppLoginControl;

import java.util.HashMap;
import java.util.Map;

public class TaidouBillActivity extends ImmerseActivity {
    @BindView(R.id.tv_titleName)
    TextView mTvTitleName;
    @BindView(R.id.tv_taidou_count)
    TextView mTvTaidouCount;
    @BindView(R.id.tv_day_taidou)
    TextView mTvDayTaidou;
    @BindView(R.id.tv_week_taidou)
    TextView mTvWeekTaidou;
    @BindView(R.id.tv_month_taidou)
    TextView mTvMonthTaidou;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Adapter for the record list; the record callback either replaces its data on page 1 or
     * appends to it on later pages.
     */
    private ChargeRecordAdapter mAdapter;
    /**
     * Page number sent to the server; starts at 1 and is reset to 1 by pull-to-refresh.
     */
    private int curPage = 1;
    /**
     * Stays 0 until the first record reply sets it.
     */
    private int totalPage;
    /**
     * Counts replies that went through requestDownHideLoading; hideLoading runs only when it
     * reaches 2.
     */
    private int requestTimes;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_taidou);
        ButterKnife.bind(this);
        mTvTitleName.setText("钛豆账单");
        mAdapter = new ChargeRecordAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Load-more moves to the next page only while pages remain, and increments curPage before
        // fetching so the callback sees the page just requested.
        mAdapter.setOnLoadMoreListener(() -> {
            if (curPage < totalPage) {
                curPage++;
                onRefreshData();
            }
        }, mRecyclerView);
        // The dialog opened here is closed through requestDownHideLoading, not directly by either
        // request.
        showLoading("");
        requestData();

        // Pull-to-refresh reloads only the record list from page 1; the summary totals are not
        // requested again.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            curPage = 1;
            onRefreshData();
        });
        onRefreshData();
    }

    /**
     * Fetches page curPage of the records; the callback chooses replace or append from curPage, so
     * curPage must be set before this is called.
     */
    public void onRefreshData() {
        Map<String, Object> payMap = new HashMap<String, Object>();
        payMap.put("mem_id", AppLoginControl.getMemId());
        payMap.put("page", curPage);
        // Page size 15 must match the divisor used to compute totalPage in the callback.
        payMap.put("size", "15");
        RxVolley.jsonPost("https://api.example/369GPM/query/beanlogs", new HttpParam(payMap).getHttpParams(), new HttpCallbackUtil<RecordLogModel>(this.mContext, RecordLogModel.class) {

            @Override
            public void onDataSuccess(RecordLogModel model) {
                Log.e("test钛豆记录", new Gson().toJson(model));
                // Runs after every success, even with no data, so the refresh spinner and
                // load-more state are always released before the footer state is set below.
                hideRefreshing();
                if (model != null && model.getData() != null) {
                    // Rounds count / 15 up: count 31 gives 31 / 15 = 2 with remainder 1, so 3
                    // pages; count 30 gives exactly 2; count 0 gives 0.
                    totalPage = model.getData().getCount() % 15 == 0 ? model.getData().getCount() / 15 : model.getData().getCount() / 15 + 1;
                    Log.e("test钛豆记录总页码", String.valueOf(totalPage));
                    // Page 1 replaces the list, so a pull-to-refresh drops previously appended
                    // pages.
                    if (curPage == 1) {
                        mAdapter.setNewData(model.getData().getList());
                    } else {
                        mAdapter.addData(model.getData().getList());
                    }
                    // On the last page the adapter is told there is no more data, which stops
                    // further load-more calls; otherwise it is told this load finished.
                    if (curPage == totalPage) {
                        mAdapter.loadMoreEnd(true);
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                }

            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                hideRefreshing();
            }
        });
    }

    /**
     * Shared by both record callbacks. Each call also counts toward the loading counter, then
     * stops the swipe spinner if it is showing and clears the adapter's load-more state.
     */
    private void hideRefreshing() {
        requestDownHideLoading();
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (mAdapter != null) {
            mAdapter.loadMoreComplete();
        }
    }


    /**
     * Loads the total, today, week and month bean counts for the current member into the four
     * header views.
     */
    private void requestData() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("mem_id", AppLoginControl.getMemId());
        RxVolley.jsonPost("https://api.example/369GPM/query/beansStatistics", new HttpParam(map).getHttpParams(),
                new HttpCallbackUtil<TaidouBillStatisticsResBean>(this.mContext, TaidouBillStatisticsResBean.class) {
                    @Override
                    public void onDataSuccess(TaidouBillStatisticsResBean model) {
                        Log.e("test统计", new Gson().toJson(model));
                        if (model != null && model.getData() != null) {
                            // An empty or null value from the server is shown as "0" instead of a
                            // blank field.
                            mTvTaidouCount.setText(TextUtils.isEmpty(model.getData().getTotalBeans()) ? "0" : model.getData().getTotalBeans());
                            mTvDayTaidou.setText(TextUtils.isEmpty(model.getData().getTodayBeans()) ? "0" : model.getData().getTodayBeans());
                            mTvWeekTaidou.setText(TextUtils.isEmpty(model.getData().getWeekBeans()) ? "0" : model.getData().getWeekBeans());
                            mTvMonthTaidou.setText(TextUtils.isEmpty(model.getData().getMonthBeans()) ? "0" : model.getData().getMonthBeans());
                        }
                        // Called on success whether or not data arrived, so this reply always
                        // counts toward closing the loading dialog.
                        requestDownHideLoading();
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        super.onFailure(errorCode, errorMsg);
                        requestDownHideLoading();
                    }
                });
    }

    // Loading is hidden once both the statistics and the first record page have returned
    private void requestDownHideLoading() {
        // Only the call that reaches exactly 2 hides the dialog; later calls from more record
        // pages push the count past 2 and do nothing more.
        requestTimes++;
        if (requestTimes == 2) {
            hideLoading();
        }
    }

    /**
     * The title bar's left icon closes the screen.
     */
    @OnClick(R.id.iv_titleLeft)
    public void onViewClicked() {
        finish();
    }
}
