/*
 * Shows a paged list of vouchers for the game whose id comes in the "gameId" extra, fetched twenty
 * at a time with the page index held in num. Pull-to-refresh and a finished exchange set num back
 * to 0 and reload. Load-more requests fetch the page num points at, and showCouponList moves num
 * on only after a non-empty reply. Tapping an item's buy button checks login, queries the member's
 * quota, shows it in a CouponTaskDialog, and on confirm posts the exchange. Tapping the row itself
 * opens the detail screen with the item as an extra, also after a login check.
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
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.http.LoadWaitDialogUtil;
import com.kymjs.rxvolley.RxVolley;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.CouponTaskListAdapter;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.model.BaseModel;
import com.brasaren.gameapp.model.CouponModel;
import com.brasaren.gameapp.model.CurrencyModel;
import com.brasaren.gameapp.ui.RxVolleyCache;
import com.brasaren.gameapp.ui.dialog.CouponTaskDialog;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.ui.task.CouponDetailActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiYongQuanActivity extends ImmerseActivity {

    @BindView(R.id.iv_titleLeft)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecyclerView;
    //没有数据
    @BindView(R.id.load_info)
    LinearLayout loadInfo;
    //加载框
    private LoadWaitDialogUtil waitDialogUtil;
    private CouponTaskListAdapter taskListAdapter;
    /**
     * Page index sent as n. While it is 0, the next reply replaces the adapter data and decides
     * the empty view. Any other value means the reply is appended.
     */
    private int num = 0;
    /**
     * Read once in onCreate and appended unchanged to every list query.
     */
    private String gameId;
    /**
     * Kept so showCouponDialog can refuse to open a second dialog while one is still showing.
     */
    private CouponTaskDialog couponTaskDialog;

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_diyongquan);
        // Every view field is null until bind runs, so this must come before the title text and
        // initViewEvents.
        ButterKnife.bind(this);
        tvTitleName.setText("抵用券");
        gameId = getIntent().getStringExtra("gameId");
        // The adapter and listeners are in place before the first request, so its reply always has
        // an adapter to fill.
        initViewEvents();
        couponCurrency();
    }

    private void initViewEvents() {
        //recycler
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        taskListAdapter = new CouponTaskListAdapter();
        mRecyclerView.setAdapter(taskListAdapter);
        taskListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page index was already advanced by showCouponList after the previous
                // non-empty page.
                couponCurrency();
            }
        }, mRecyclerView);
        taskListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the item's tvBuy child reacts. The voucher id is read here and carried through
            // the quota query into the exchange.
            if (view.getId() == R.id.tvBuy) {
                int id = taskListAdapter.getItem(position).getId();
                if (!AppLoginControl.isLogin()) {
                    startActivity(new Intent(mContext, NewLoginActivity.class));
                    return;
                }
                getCurrencyMoney(id);
            }
        });
        taskListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A false result from CustomClick.onClick drops the tap before any login check or
            // navigation.
            if (!CustomClick.onClick()) return;
            if (!AppLoginControl.isLogin()) {
                startActivity(new Intent(mContext, NewLoginActivity.class));
                return;
            }
            CouponModel bean = taskListAdapter.getItem(position);
            Intent intent = new Intent(mContext, CouponDetailActivity.class);
            intent.putExtra("coupon_detail", bean);
            startActivity(intent);
        });
        //刷新
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With num at 0 the reply replaces the list instead of appending and recomputes
                // whether the empty view shows.
                num = 0;
                couponCurrency();
            }
        });
    }

    public void onLoadMoreRequested() {
        couponCurrency();
        taskListAdapter.setEnableLoadMore(false);
        taskListAdapter.loadMoreComplete();
    }

    /**
     * 查询余额
     */
    private void getCurrencyMoney(int id) {
        if (waitDialogUtil == null)
            waitDialogUtil = new LoadWaitDialogUtil(false, "处理中..");
        // The member id goes in the query string with an empty parameter map. Failures are left to
        // HttpCallbackUtil's default handling, so no dialog opens.
        RxVolleyCache.getNoCache("https://api.gamehub.example/369GPM/voucher/query/memQuota?memId=" + AppLoginControl.getMemId(), new HttpParam(new HashMap<>()).getHttpParams(), new HttpCallbackUtil<CurrencyModel>(mContext, CurrencyModel.class) {

            @Override
            public void onDataSuccess(CurrencyModel data) {
                if (waitDialogUtil != null)
                    waitDialogUtil.dismiss();
                showCouponDialog(data.getData(), id);
            }
        });
    }

    /**
     * 消耗券 Dialog
     */
    private void showCouponDialog(CurrencyModel data, int id) {
        // A second buy tap while the dialog is up does nothing.
        if (couponTaskDialog != null && couponTaskDialog.isShowing())
            return;
        couponTaskDialog = new CouponTaskDialog(this);
        couponTaskDialog.setData(data);
        // Show is skipped once the activity is finishing, but the buy listener is still attached.
        if (!isFinishing())
            couponTaskDialog.show();
        // Confirming closes the dialog and exchanges the voucher whose id was captured from the
        // tapped row.
        couponTaskDialog.setCouponBuyListener(v -> {
            couponTaskDialog.dismiss();
            rechargeCoupon(id);
        });
    }

    /**
     * Coupon List Data
     */
    private void couponCurrency() {
        //抵用券列表
        RxVolleyCache.getNoCache("https://api.gamehub.example/369GPM/voucher/game/list?n=" + num + "&c=20&gameId=" + this.gameId, new HttpParam(new HashMap<>()).getHttpParams(), new HttpCallbackUtil<CouponModel>(mContext, CouponModel.class) {

            @Override
            public void onDataSuccess(CouponModel data) {
                // The refresh spinner is stopped on success here and on failure below.
                if (swipeRefresh.isRefreshing())
                    swipeRefresh.setRefreshing(false);
                // Only a first-page reply toggles the views. For example, a refresh that returns
                // no items shows loadInfo and hides the list. Later pages never change visibility.
                if (num == 0) {
                    if (data.getData() != null && data.getData().size() > 0) {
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
                    showCouponList(true, data.getData());
                } else {
                    showCouponList(false, data.getData());
                }
            }

            @Override
            public void onFailure(String code, String strMsg) {
                super.onFailure(code, strMsg);
                // num is not advanced on failure, so the next load-more asks for the same page
                // again.
                if (swipeRefresh.isRefreshing())
                    swipeRefresh.setRefreshing(false);
                //数据获取失败
                taskListAdapter.loadMoreFail();
            }
        });
    }

    private void rechargeCoupon(int vouchId) {
        // memId and voucherId are posted as a JSON body to the exchange endpoint.
        Map<String, Object> params = new HashMap<>();
        params.put("memId", AppLoginControl.getMemId());
        params.put("voucherId", vouchId);
        HttpParam httpParams = new HttpParam(params);
        HttpCallbackUtil httpCallbackUtil = new HttpCallbackUtil<BaseModel>(DiYongQuanActivity.this, BaseModel.class) {

            @Override
            public void onDataSuccess(BaseModel data) {
                com.liang530.log.T.s(DiYongQuanActivity.this, "购买代金券成功");
                // Going back to page 0 reloads the whole list so it reflects the exchange.
                num = 0;
                couponCurrency();
            }
        };
        RxVolley.jsonPost("https://api.gamehub.example/369GPM/voucher/exchange", httpParams.getHttpParams(), httpCallbackUtil);
    }

    /**
     * 抵用券列表
     */
    private void showCouponList(boolean isNew, List<CouponModel> data) {
        // A null or empty reply leaves num and the adapter data as they were, and ends load-more.
        if (data != null && !data.isEmpty()) {
            // Each non-empty page moves num on by one. For example, a refresh returning 20 items
            // leaves num at 1, so the next load-more requests n=1.
            num++;
            int size;
            if (data == null) {
                size = 0;
            } else {
                size = data.size();
            }
            //刷新
            if (isNew) {
                // isNew replaces all adapter data. The else branch appends this page after what is
                // already shown.
                taskListAdapter.setNewData(data);
            } else {
                //加载更多
                if (size > 0) {
                    taskListAdapter.addData(data);
                }
            }
            //如果只是20个
            if (size == 20) {
                // Exactly 20 items, the c=20 page size, means another page may follow. A shorter
                // page, such as 7 items, falls to loadMoreEnd and stops further requests.
                taskListAdapter.loadMoreComplete();
            } else {
                //数据全部加载完毕
                taskListAdapter.loadMoreEnd();
            }

        } else {
            taskListAdapter.loadMoreEnd();
        }
    }

    /**
     * The gameId passed here becomes the extra that onCreate reads into the gameId field.
     */
    public static void start(Context context, String gameId) {
        Intent starter = new Intent(context, DiYongQuanActivity.class);
        starter.putExtra("gameId", gameId);
        context.startActivity(starter);
    }

    /**
     * The title's left image closes the screen.
     */
    @OnClick(R.id.iv_titleLeft)
    public void onViewClicked() {
        finish();
    }
}
