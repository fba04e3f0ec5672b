/*
 * Shows one tab of a user's bill: a summary header (total, today, week, month) and a paged list of
 * records, with the tab chosen by the "pos" argument. On lazy creation it starts two requests at
 * once: requestData fills the header and onRefreshData loads page curPage of records into
 * ChargeRecordAdapter. Each finished request bumps the shared counter requestTimes through
 * requestDownHideLoading, and the loading view is hidden when the count reaches two.
 * Pull-to-refresh resets curPage to 1; load-more advances it while it is below totalPage, which
 * each record response recomputes at 15 records per page.
 */
package com.brasaren.gameapp.ui.mine;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xianwan.sdklibrary.helper.XWADPage;
import com.xianwan.sdklibrary.helper.XWADPageConfig;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.ChargeRecordAdapter;
import com.brasaren.gameapp.base.AileApplication;
import com.brasaren.gameapp.base.AutoLazyFragment;
import com.brasaren.gameapp.model.RecordLogModel;
import com.brasaren.gameapp.model.TaidouBillStatisticsResBean;
import com.brasaren.gameapp.util.AppLoginControl;

import java.util.HashMap;
import java.util.Map;

/**
 * Every request method rereads the "pos" argument, so the fragment must be created through
 * newInstance; without arguments getArguments() returns null and those reads throw.
 */
public class TaidouBillFragment extends AutoLazyFragment {


    @BindView(R.id.tv_taidou_count_tag)
    TextView mTvTaidouCountTag;
    @BindView(R.id.cl_main_layout)
    LinearLayout mClMianLayout;
    @BindView(R.id.huo_sdk_rl_title)
    RelativeLayout mRlTileBar;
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
    SmartRefreshLayout mSwipeRefreshLayout;
    /**
     * Shown in place of the list only when the first page comes back with no records.
     */
    @BindView(R.id.Empty_page)
    LinearLayout Empty_page;
    /**
     * Opens the XWADPage offer page and then closes the hosting activity.
     */
    @BindView(R.id.obtain)
    TextView obtain;



    private ChargeRecordAdapter mAdapter;


    /**
     * One-based page index sent as "page"; reset to 1 on refresh, raised by load-more and lowered
     * again when a later page fails.
     */
    private int curPage = 1;

    /**
     * Ceiling of count / 15 from the latest record response; it stays 0 until one arrives, so an
     * earlier load-more ends straight away with no more data.
     */
    private int totalPage;

    /**
     * pos 0, 1 and 2 select revenueType "S", "J" and "M" in onRefreshData; other values send no
     * revenueType.
     */
    public static TaidouBillFragment newInstance(int pos) {
        TaidouBillFragment fragment = new TaidouBillFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.activity_bill_taidou);
        mRlTileBar.setVisibility(View.GONE);
        mClMianLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.color.white));
        mAdapter = new ChargeRecordAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The loading view stays up until both requests below have reported back, in whichever
        // order their callbacks run.
        showLoading("");
        requestData();
        onRefreshData();
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Waits 2000 ms before reloading, and ends the refresh indicator right after the
                // request is sent rather than when it returns.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Page 1 makes the response replace the adapter's data instead of
                        // appending to it.
                        curPage = 1;
                        onRefreshData();
                        refreshlayout.finishRefresh();

                    }
                }, 2000);
            }
        });

        mSwipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: count 40 gives totalPage 3; from curPage 2 this fetches page 3,
                        // and the check below then switches the footer to no-more-data.
                        if (curPage < totalPage) {
                            curPage++;
                            Log.i("-----", "" + curPage);
                            onRefreshData();
                        }
                        refreshlayout.finishLoadMore();
                        // Runs after the increment, so the last page and an unknown total
                        // (totalPage 0) both end loading for good.
                        if (curPage >= totalPage) {
                            refreshlayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }, 2000);

            }
        });

        obtain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XWADPage.jumpToAD(new XWADPageConfig
                        .Builder(AppLoginControl.getMemId())//用户账号id
                        .pageType(0)
                        .actionBarBgColor("#50BAFE")//标题栏背景色
                        .actionBarBackImageRes(R.mipmap.icon_return_clicked)//自定义返回按钮
                        .actionBarTitle("痛快赚")//自定义标题栏名称
                        .actionBarTitleColor("#FFFFFF")
                        .msaOAID(AileApplication.getOaid())
                        .build());
                // Closes the hosting activity right after the offer page is opened.
                getActivity().finish();
            }
        });
    }


    /**
     * Posts mem_id, page and a size of "15" with the revenueType for this tab, and sets the header
     * label for pos 2, pos 1, or any other value.
     */
    public void onRefreshData() {
        int pos = getArguments().getInt("pos", 0);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("mem_id", AppLoginControl.getMemId());
        map.put("page", curPage);
        map.put("size", "15");
        if (pos == 0) {
            map.put("revenueType", "S");  //游戏收益  ------------------  参数是英文大写字母S
        } else if (pos == 1) {
            map.put("revenueType", "J");   //账户奖励   ------------------ 参数是英文大写字母J
        } else if (pos == 2) {
            map.put("revenueType", "M");   //豆卡赚取  ------------------  参数是英文大写字母M
        }

        if (pos == 2) {
            mTvTaidouCountTag.setText("累计赚取金币：");
        } else if (pos == 1) {
            mTvTaidouCountTag.setText("游戏总奖励：");
        } else {
            mTvTaidouCountTag.setText("游戏总收益：");
        }
        Log.e("mem_id返回是", "onRefreshData: " + AppLoginControl.getMemId());
        RxVolley.jsonPost("https://game.example/369GPM/query/beanlogs", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<RecordLogModel>(mContext, RecordLogModel.class) {
            @Override
            public void onDataSuccess(RecordLogModel data) {
                Log.e(curPage + "test钛豆记录" + pos, new Gson().toJson(data));
                if (data != null && data.getData() != null) {
                    // Ceiling division by the page size sent as "size": count 30 gives 2, count 31
                    // gives 3 and count 0 gives 0.
                    totalPage = (data.getData().getCount() % 15 == 0) ? (data.getData().getCount() / 15) : (data.getData().getCount() / 15 + 1);
                    Log.e("test钛豆记录总页码", String.valueOf(totalPage));

                    // pos 2 passes pos to the adapter both when replacing and when appending;
                    // whether the list is empty is decided only on page 1.
                    if (curPage == 1) {
                        if (pos == 2) {
                            mAdapter.setNewData(data.getData().getList(), pos);   //豆卡记录页面  两个参数
                        } else {
                            mAdapter.setNewData(data.getData().getList());   //其他页面  一个参数
                        }

                        if (data.getData().getList().size() > 0) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            Empty_page.setVisibility(View.GONE);
                        } else {
                            Empty_page.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        if (pos == 2) {
                            mAdapter.addData(data.getData().getList(), pos);   //豆卡记录页面  两个参数
                        } else {
                            mAdapter.addData(data.getData().getList());  //其他页面  一个参数
                        }


                    }
                    Log.e("test钛豆记录总页码", String.valueOf(curPage));
                    mAdapter.loadMoreEnd(true);
                    if (totalPage == 0) {
                        mAdapter.loadMoreEnd(true);
                    }
                    // The last call here decides the state: with totalPage 3, pages 1 and 2 end
                    // with loadMoreEnd(false) and page 3 with loadMoreEnd(true).
                    if (curPage == totalPage) {
                        mAdapter.loadMoreEnd(true);
                    } else {
                        mAdapter.loadMoreEnd(false);
                    }
                }

                // Runs even when data or its body is null, so this request always counts once
                // toward hiding the loading view.
                hideRefreshing();
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // Steps back so the next load-more asks for the same page again; page 1 never
                // drops below 1.
                if (curPage > 1) {
                    curPage--;
                }
                hideRefreshing();
            }
        });
    }

    /**
     * Counts a finished record request toward hiding the loading view and stops the adapter's
     * load-more state.
     */
    private void hideRefreshing() {
        requestDownHideLoading();
        if (mAdapter != null) {
            mAdapter.loadMoreComplete();
        }
    }


    /**
     * Counts finished requests since creation; the loading view hides only when it reaches exactly
     * 2, and later completions just raise it further.
     */
    private int requestTimes;

    /**
     * pos 2 asks the gold statistics endpoint without a revenueType; other tabs ask the beans
     * endpoint, with "S" or "J" for pos 0 or 1.
     */
    private void requestData() {
        int pos = getArguments().getInt("pos", 0);
        String url = "";
        if (pos == 2) {
            url = "https://game.example/369GPM/query/goldStatistics";
        } else {
            url = "https://game.example/369GPM/query/beansStatistics";
        }
        Map<String, Object> map = new HashMap<String, Object>();
        if (pos == 0) {
            map.put("revenueType", "S");
        } else if (pos == 1) {
            map.put("revenueType", "J");
        }
        map.put("mem_id", AppLoginControl.getMemId());

        RxVolley.jsonPost(url, new HttpParam(map).getHttpParams(), new HttpCallbackUtil<TaidouBillStatisticsResBean>(mContext, TaidouBillStatisticsResBean.class) {
            @Override
            public void onDataSuccess(TaidouBillStatisticsResBean data) {
                if ((data != null) && (data.getData() != null)) {
                    if (pos == 0 || pos == 1) {
                        // Example: "12.5" shows as "12.5元", while null or "" shows as "0元"; pos 2
                        // shows the bare values, with "0" for empty.
                        mTvTaidouCount.setText(TextUtils.isEmpty(data.getData().getTotalBeans()) ? "0元" : data.getData().getTotalBeans() + "元");
                        mTvDayTaidou.setText(TextUtils.isEmpty(data.getData().getTodayBeans()) ? "0元" : data.getData().getTodayBeans() + "元");
                        mTvWeekTaidou.setText(TextUtils.isEmpty(data.getData().getWeekBeans()) ? "0元" : data.getData().getWeekBeans() + "元");
                        mTvMonthTaidou.setText(TextUtils.isEmpty(data.getData().getMonthBeans()) ? "0元" : data.getData().getMonthBeans() + "元");
                    } else {
                        mTvTaidouCount.setText(TextUtils.isEmpty(data.getData().getTotalBeans()) ? "0" : data.getData().getTotalBeans());
                        mTvDayTaidou.setText(TextUtils.isEmpty(data.getData().getTodayBeans()) ? "0" : data.getData().getTodayBeans());
                        mTvWeekTaidou.setText(TextUtils.isEmpty(data.getData().getWeekBeans()) ? "0" : data.getData().getWeekBeans());
                        mTvMonthTaidou.setText(TextUtils.isEmpty(data.getData().getMonthBeans()) ? "0" : data.getData().getMonthBeans());
                    }
                }
                // Counted on every success, even with null data, so the statistics request always
                // counts once toward hiding the loading view.
                requestDownHideLoading();
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // A failed statistics request still counts, so the loading view cannot hang on it.
                requestDownHideLoading();
            }
        });
    }

    // Hides the loading view once both the statistics and the record requests have finished
    private void requestDownHideLoading() {
        ++requestTimes;
        if (requestTimes == 2) {
            hideLoading();
        }
    }
}
