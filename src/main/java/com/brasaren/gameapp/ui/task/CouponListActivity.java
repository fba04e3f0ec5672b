/*
 * Shows the voucher list in pages of 20, with pull-to-refresh and load-more, using num as the next
 * page index. Refresh resets num to 0; each non-empty page increments it, and the adapter's
 * load-more state is switched off during each request and back on in the response. Buy and item
 * taps require login: buying fetches the quota, shows a dialog, exchanges the voucher, then
 * reloads from page 0, while an item tap opens CouponDetailActivity.
 */
package com.brasaren.gameapp.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponListActivity extends ImmerseActivity {
    @BindView(R.id.mRecycleView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_titleLeft)
    ImageView ivLeft;
    @BindView(R.id.tv_titleName)
    TextView tvTitle;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Next page index sent as n; reset by onRefresh and advanced only in showCouponList when a
     * page has items.
     */
    private int num = 0;

    private CouponTaskListAdapter taskListAdapter;

    private CouponTaskDialog couponTaskDialog;
    private Unbinder unbinder;
    /**
     * Created on the first buy tap and dismissed when the quota arrives and again in onDestroy.
     */
    private LoadWaitDialogUtil waitDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experience);
        unbinder = ButterKnife.bind(this);
        tvTitle.setText("抵用金专区");
        initViewEvents();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed before unbind so no wait dialog outlives the activity.
        if (waitDialogUtil != null) {
            waitDialogUtil.dismiss();
        }
        unbinder.unbind();
    }

    private void initViewEvents() {
        ivLeft.setOnClickListener(v -> {
            // Closes an open purchase dialog before leaving.
            if (couponTaskDialog != null && couponTaskDialog.isShowing())
                couponTaskDialog.dismiss();
            onBackPressed();
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(taskListAdapter = new CouponTaskListAdapter());
        mSwipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        // The adapter is bound to the RecyclerView before load-more is set up on the same view.
        taskListAdapter.bindToRecyclerView(mRecyclerView);
        taskListAdapter.setOnLoadMoreListener(this::onLoadMoreRequested, mRecyclerView);

        taskListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the buy view inside a row is handled; without login the login screen opens and
            // no quota request is made.
            if (view.getId() == R.id.tvBuy) {
                int productId = taskListAdapter.getItem(position).getId();
                if (!AppLoginControl.isLogin()) {
                    startActivity(new Intent(mContext, NewLoginActivity.class));
                    return;
                }
                getCurrencyMoney(productId);
            }
        });

        taskListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // When CustomClick.onClick() returns false, the tap is dropped.
            if (!CustomClick.onClick()) {
                return;
            }
            if (!AppLoginControl.isLogin()) {
                startActivity(new Intent(mContext, NewLoginActivity.class));
                return;
            }

            CouponModel model = taskListAdapter.getItem(position);
            Intent intent = new Intent(mContext, CouponDetailActivity.class);
            // Only the coupon is passed, so the detail screen uses type 0 and hides its buy
            // button.
            intent.putExtra(CouponDetailActivity.COUPON_DETAIL, model);
            startActivity(intent);
        });
        // Loads the first page as soon as the list is set up.
        onRefresh();
    }

    public void onRefresh() {
        num = 0;
        couponCurrency();
    }

    public void onLoadMoreRequested() {
        // Requests page num, then closes the load-more footer right away; the response turns
        // load-more back on.
        couponCurrency();
        taskListAdapter.setEnableLoadMore(false);
        taskListAdapter.loadMoreComplete();
    }

    private void getCurrencyMoney(int productId) {
        if (waitDialogUtil == null)
            waitDialogUtil = new LoadWaitDialogUtil(false, "处理中..");

        // Quota request for the logged-in member; the wait dialog is dismissed in the success path
        // before the purchase dialog opens.
        RxVolleyCache.getNoCache("https://game.voucher-host.example/369GPM/voucher/query/memQuota?memId=" + AppLoginControl.getMemId(), new HttpParam(new HashMap<String, Object>()).getHttpParams(),
                new HttpCallbackUtil<CurrencyModel>(mContext, CurrencyModel.class) {

                    @Override
                    public void onDataSuccess(CurrencyModel data) {
                        if (waitDialogUtil != null)
                            waitDialogUtil.dismiss();
                        showCouponDialog(data.getData(), productId);
                    }


                });
    }

    /**
     * 购买代金券弹窗
     */
    private void showCouponDialog(CurrencyModel quota, int productId) {
        // Keeps a single purchase dialog; repeated taps while one is open are ignored.
        if (couponTaskDialog != null && couponTaskDialog.isShowing()) {
            return;
        }
        couponTaskDialog = new CouponTaskDialog(this);
        couponTaskDialog.setData(quota);
        if (!isFinishing()) {
            couponTaskDialog.show();
        }
        // Unlike the detail screen, confirming does not close the dialog here; rechargeCoupon
        // closes it in onFinish.
        couponTaskDialog.setCouponBuyListener(dialog -> rechargeCoupon(productId));
    }


    /**
     * 代金券查询列表
     */
    private void couponCurrency() {
        // Load-more is off while a page is loading, so no second page request can start on top of
        // it.
        taskListAdapter.setEnableLoadMore(false);
        RxVolleyCache.getNoCache("https://game.voucher-host.example/369GPM/voucher/query/list?n=" + num + "&c=20", new HttpParam(new HashMap<String, Object>()).getHttpParams(),
                new HttpCallbackUtil<CouponModel>(mContext, CouponModel.class) {

                    @Override
                    public void onDataSuccess(CouponModel data) {
                        // Views are nulled by unbind, so a response arriving after onDestroy is
                        // ignored.
                        if (mSwipeRefreshLayout == null) {
                            return;
                        }
                        // num 0 means this was the first page, so the list is replaced and the
                        // refresh spinner stops.
                        if (num == 0) {
                            showCouponList(true, data.getData());
                            taskListAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            // Enabled first, so the load-more end set in showCouponList is kept.
                            taskListAdapter.setEnableLoadMore(true);
                            showCouponList(false, data.getData());
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        if (mSwipeRefreshLayout == null) {
                            return;
                        }
                        // On failure num is unchanged, so the next load-more asks for the same
                        // page again.
                        taskListAdapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * 兑换代金券
     */
    private void rechargeCoupon(int productId) {

        Map<String, Object> param = new HashMap<>();
        param.put("memId", AppLoginControl.getMemId());
        param.put("voucherId", productId);
        HttpParam httpParam = new HttpParam(param);
        HttpCallbackUtil<BaseModel> httpCallback = new HttpCallbackUtil<BaseModel>(mActivity, BaseModel.class) {

            @Override
            public void onDataSuccess(BaseModel data) {
                Toast.makeText(CouponListActivity.this, "购买代金券成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String code, String msg) {
                Toast.makeText(CouponListActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                // Reloads from page 0 after the exchange and closes the purchase dialog, which was
                // set before this listener could fire.
                super.onFinish();
                onRefresh();
                couponTaskDialog.dismiss();
            }


        };
        RxVolley.jsonPost("https://game.voucher-host.example/369GPM/voucher/exchange", httpParam.getHttpParams(), httpCallback);
    }

    /**
     * 展示数据
     */
    private void showCouponList(boolean newData, List<CouponModel> list) {
        // An empty or null page leaves num unchanged; on the first page it also replaces the
        // adapter data, then marks the end of loading.
        if (list == null || list.isEmpty()) {
            if (newData) {
                taskListAdapter.setNewData(list);
            }
            taskListAdapter.loadMoreEnd(newData);
            return;
        }
        // Each page with items advances the index, e.g. a first page of 20 sets num to 1, so the
        // next request uses n=1.
        num++;
        int size = list == null ? 0 : list.size();
        if (newData) {
            taskListAdapter.setNewData(list);
        } else {
            if (size > 0) {
                taskListAdapter.addData(list);
            }
        }
        // A page shorter than 20 is the last one, e.g. 7 items end loading while 20 items allow
        // another request.
        if (size < 20) {
            //第一页如果不够一页就不显示没有更多数据布局
            taskListAdapter.loadMoreEnd(newData);
        } else {
            taskListAdapter.loadMoreComplete();
        }
    }
}
