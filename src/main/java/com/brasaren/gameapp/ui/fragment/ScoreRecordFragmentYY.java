/*
 * Shows one of several record lists in a single RecyclerView, picked by the integer type from the
 * arguments: type 0 loads a bean log in one request with no paging, type 1 pages a charge list 10
 * rows at a time, and types 2 and 3 page an exchange list 20 rows at a time. setupUI picks the
 * adapter and starts the first load, and onRefresh and onLoadMoreRequested branch on the same
 * type. The page counters are shared between each fetch and its setData or setGoodsData step. Each
 * paged callback compares the page it asked for with the current counter so that replies outdated
 * by a refresh are dropped.
 */
package com.brasaren.gameapp.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.util.GsonUtil;
import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.ChargeRecordAdapter;
import com.brasaren.gameapp.adapter.ChargeRecordProvider;
import com.brasaren.gameapp.adapter.GoodsExchangeRecordAdapter;
import com.brasaren.gameapp.base.AutoLazyFragment;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.ChargeRecordListBean;
import com.brasaren.gameapp.model.ChargeRrcordListRequestBean;
import com.brasaren.gameapp.model.ExchangeHistoryModel;
import com.brasaren.gameapp.model.ExchangeRecordData;
import com.brasaren.gameapp.model.RecordLogModel;
import com.brasaren.gameapp.ui.shop.GoodsExchangeDetailActivity;
import com.brasaren.gameapp.ui.shop.NewShopActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.view.weight.RecyDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分兑换记录
 */
public class ScoreRecordFragmentYY extends AutoLazyFragment {

    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.obtain)
    TextView obtain;
    @BindView(R.id.Empty_page)
    LinearLayout Empty_page;

    private BaseQuickAdapter mQuickAdapter;

    /**
     * page is the next page of the type 1 list and goodsPage the next page of the type 2 and 3
     * list; each starts at 1 and is raised by one for every reply accepted by setData or
     * setGoodsData.
     */
    private int page = 1, goodsPage = 1;

    /**
     * Picks the adapter, the endpoint and the paging rule in every switch below; cases exist for
     * 0, 1, 2 and 3.
     */
    private int type;

    /**
     * When true the search bar is shown, otherwise it is removed from the layout.
     */
    private boolean flag;


    /**
     * Stores type and flag in the arguments Bundle under the keys that onCreate reads back, so the
     * values are restored when the fragment is recreated.
     */
    public static ScoreRecordFragmentYY newInstance(int type, boolean flag) {
        Bundle args = new Bundle();
        args.putInt("TYPE", type);
        args.putBoolean("flag", flag);
        ScoreRecordFragmentYY fragment = new ScoreRecordFragmentYY();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so the fragment has to be built through
        // newInstance.
        type = getArguments().getInt("TYPE");
        flag = getArguments().getBoolean("flag");
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        setContentView(R.layout.fragment_common);

        setupUI();
        // The obtain button opens the shop screen and closes the host activity, so back does not
        // return to this list.
        obtain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                goActivity(NewShopActivity.class,"");
                getActivity().finish();
            }
        });

    }


    private void setupUI() {

        llSearch.setVisibility(flag ? View.VISIBLE : View.GONE);

        mSwipeRefreshLayout.setOnRefreshListener(() -> onRefresh());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecyDecoration(R.drawable.recycler_divider));
        Log.e("兑换记录", "setupUI: "+type );
        // mQuickAdapter is assigned in each branch before its first fetch, and the fetch replies
        // asynchronously, so the callback finds the adapter set.
        switch (type) {
            case 0:
                mQuickAdapter = new ChargeRecordAdapter();
                getTaidouRecordData();
                break;
            case 1:
                mQuickAdapter = new ChargeRecordProvider();
                getTaiBiRecordData();
                break;
            case 2:
            case 3:
                mQuickAdapter = new GoodsExchangeRecordAdapter();
                getRechargeRecordData();
                break;
        }
        mRecyclerView.setAdapter(mQuickAdapter);
        // The adapter is passed in, so onItemClick can branch on its class.
        mQuickAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        mQuickAdapter.setOnLoadMoreListener(() -> onLoadMoreRequested(), mRecyclerView);
    }

    public void onRefresh() {

        // The spinner is cleared at once; for types 1, 2 and 3 the first-page callbacks clear it
        // again.
        mSwipeRefreshLayout.setRefreshing(false);
        switch (type) {
            case 0:
                getTaidouRecordData();
                break;
            case 1:
                // Resetting to page 1 makes any load-more reply still in flight fail the reqPage
                // check and be dropped.
                page = 1;
                getTaiBiRecordData();
                break;
            case 2:
            case 3:
                // Same reset as for type 1, applied to the exchange-list counter.
                goodsPage = 1;
                getRechargeRecordData();
                break;
        }
    }

    private void onLoadMoreRequested() {
        switch (type) {
            case 1:
                getTaiBiRecordData();
                break;
            case 2:
            case 3:
                getRechargeRecordData();
                break;
            // Type 0 comes in one request, so the footer is closed at once and shows no end view.
            case 0: // 无分页
            default:
                mQuickAdapter.loadMoreEnd(false);
                break;
        }
    }

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tap is handled only when CustomClick.onClick() returns true.
        if (!CustomClick.onClick())
            return;

        // Only exchange-record rows open a detail screen; taps on the other adapters do nothing.
        if (adapter instanceof GoodsExchangeRecordAdapter) {
            ExchangeRecordData.ListBean item = (ExchangeRecordData.ListBean) mQuickAdapter.getItem(position);
            GoodsExchangeDetailActivity.start(mContext, item);
        }
    }

    /**
     * 太豆充值记录
     */
    private void getTaidouRecordData() {
        Map<String, Object> dataMap = new HashMap<>();
        // Only the member id is sent, so each call returns the whole log and replaces the adapter
        // data.
        dataMap.put("mem_id",AppLoginControl.getMemId());
        RxVolley.jsonPost("https://api.example/369GPM/query/beanlogs", new HttpParam(dataMap).getHttpParams(), new HttpCallbackUtil<RecordLogModel>(mContext, RecordLogModel.class) {
            @Override
            public void onDataSuccess(RecordLogModel rechargeRecordData) {
                // Only the model is null-checked; getData() must be non-null for the list to be
                // read.
                if (rechargeRecordData != null) {
                    mQuickAdapter.setNewData(rechargeRecordData.getData().getList());
                }
            }
        });
    }

    /**
     * 太币充值记录
     */
    private void getTaiBiRecordData() {
        ChargeRrcordListRequestBean mbean = new ChargeRrcordListRequestBean();
        mbean.setPage(page);
        // Captures the page this request is for, so the callback can compare it with the counter
        // later.
        final int reqPage = page;
        mbean.setOffset(10);
        mbean.setMemId(AppLoginControl.getMemId());
        HttpParamsBuild paramsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(mbean));
        // The callback gets the auth key of the same HttpParamsBuild that builds the request
        // parameters.
        HttpCallbackDecode<ChargeRecordListBean> mCallback = new HttpCallbackDecode<ChargeRecordListBean>(getActivity(), paramsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(ChargeRecordListBean data) {
                Log.e("test钛币记录", new Gson().toJson(data));
                // A stale reply is dropped: if page 3 is in flight and a refresh resets page to 1,
                // the reply has reqPage 3, not 1, and is ignored.
                if (reqPage != page) {
                    return;
                }
                if (reqPage == 1) {
                    setData(true, data.getList(),data.getCount());
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    setData(false, data.getList(),data.getCount());
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // On failure the spinner stops and the footer shows its failed state so the user
                // can retry load-more.
                mSwipeRefreshLayout.setRefreshing(false);
                mQuickAdapter.loadMoreFail();
            }
        };
        mCallback.setShowTs(true);
        mCallback.setLoadingCancel(false);
        mCallback.setShowLoading(false);
        RxVolley.get(AppApi.getUrl("user/recharge/rclist"), paramsBuild.getHttpParams(), mCallback);
    }

    /**
     * Trace with count 25 and offset 10: page 1 gives 10 rows, 10 < 25, complete; page 2 gives 20
     * < 25, complete; page 3 gives 25, end, and page ends at 4.
     */
    private void setData(boolean isRefresh, List<ChargeRecordListBean.DataBean> list, int count) {
        // page goes up before the empty check, so an empty later page still moves the counter.
        page++;
        int size = (list == null ? 0 : list.size());
        if (isRefresh) {
            mQuickAdapter.setNewData(list);
            // A first page that does not fill the screen does not start load-more.
            mQuickAdapter.disableLoadMoreIfNotFullPage();
        } else {
            // An empty later page closes the footer and skips the count check.
            if (size <= 0) {
                mQuickAdapter.loadMoreEnd();
                return;
            }
            mQuickAdapter.addData(list);
        }

        // More pages are allowed only while the adapter holds fewer rows than the server's total
        // count.
        if (mQuickAdapter.getData().size()<count){
            mQuickAdapter.loadMoreComplete();
        }else {
            mQuickAdapter.loadMoreEnd();
        }

    }

    /**
     * 兑换记录
     */
    private void getRechargeRecordData() {

        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("memId",AppLoginControl.getMemId());
        dataMap.put("page",goodsPage);
        // Same captured page as in the type 1 fetch, for the goodsPage counter.
        final int reqPage = goodsPage;
        dataMap.put("offset",20);

        RxVolley.jsonPost("https://api.example/369GPM/query/getGoodsList", new HttpParam(dataMap).getHttpParams(),new HttpCallbackUtil<ExchangeHistoryModel>(getActivity(), ExchangeHistoryModel.class) {
            @Override
            public void onDataSuccess(ExchangeHistoryModel rechargeRecordData) {
                Log.e("test兑换记录", new Gson().toJson(rechargeRecordData));
                if (reqPage != goodsPage) {
                    return;
                }
                if (reqPage == 1) {
                    setGoodsData(true, rechargeRecordData.getData().getList(),rechargeRecordData.getData().getCount());
                    mSwipeRefreshLayout.setRefreshing(false);
                    // Only the first page switches between the list and the empty page; getList()
                    // must be non-null here.
                    if (rechargeRecordData.getData().getList().size()>0) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        Empty_page.setVisibility(View.GONE);
                    }else {
                        Empty_page.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    // Later pages never touch the empty page, so once rows are shown they stay
                    // visible.
                    setGoodsData(false, rechargeRecordData.getData().getList(),rechargeRecordData.getData().getCount());
                }
            }


            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                mSwipeRefreshLayout.setRefreshing(false);
                mQuickAdapter.loadMoreFail();
            }
        });

    }

    /**
     * Same rules as setData with goodsPage and 20 rows per page: with count 45 the rows grow 20,
     * 40, 45, and only 45 ends load-more.
     */
    private void setGoodsData(boolean isRefresh, List<ExchangeRecordData.ListBean> list, int count) {
        goodsPage++;
        int size = (list == null ? 0 : list.size());
        if (isRefresh) {
            mQuickAdapter.setNewData(list);
            mQuickAdapter.disableLoadMoreIfNotFullPage();
        } else {
            if (size <= 0) {
                mQuickAdapter.loadMoreEnd();
                return;
            }
            mQuickAdapter.addData(list);
        }

        if (mQuickAdapter.getData().size()<count){
            mQuickAdapter.loadMoreComplete();
        }else {
            mQuickAdapter.loadMoreEnd();
        }

    }

}
