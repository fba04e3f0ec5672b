/*
 * Lazily built fragment that lists vouchers for one game, 20 per page, and lets a logged-in user
 * exchange one. The list is loaded by couponCurrency with page index num, which onRefresh resets
 * to 0 and showCouponList advances after each non-empty page. Tapping buy fetches the user's
 * quota, shows it in CouponTaskDialog, and the dialog's buy action posts the exchange and reloads
 * from page 0. Tapping a row opens the detail screen; both taps send a logged-out user to the
 * login screen instead.
 */
package com.brasaren.gameapp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.http.LoadWaitDialogUtil;
import com.kymjs.rxvolley.RxVolley;
import com.liang530.log.T;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.CouponTaskListAdapter;
import com.brasaren.gameapp.base.AutoLazyFragment;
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

public class AllowanceFragment extends AutoLazyFragment {

    @BindView(R.id.mRecycleView)
    RecyclerView mRecyclerView;
    @BindView(R.id.huo_sdk_rl_title)
    RelativeLayout title;
    @BindView(R.id.load_info)
    LinearLayout loadInfo;

    private CouponTaskListAdapter taskListAdapter;
    private CouponTaskDialog couponTaskDialog;
    private LoadWaitDialogUtil waitDialogUtil;
    /**
     * Zero-based page index sent as n; only showCouponList increases it.
     */
    private int num = 0;
    Unbinder unbinder;

    /**
     * The game id goes into the arguments and is read back on every list request, falling back to
     * "0" when absent.
     */
    public static AllowanceFragment newInstance(String gameId) {
        AllowanceFragment fragment = new AllowanceFragment();
        Bundle args = new Bundle();
        args.putString("gameId", gameId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_allowance);
        // The embedded title bar is hidden in this fragment.
        title.setVisibility(View.GONE);
        initViewEvents();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the wait dialog if it is still open when the fragment is destroyed.
        if (waitDialogUtil != null)
            waitDialogUtil.dismiss();
    }

    /**
     * 初始化View
     */
    private void initViewEvents() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(taskListAdapter = new CouponTaskListAdapter());
        // Binding gives the adapter the RecyclerView that its load-more callbacks act on.
        taskListAdapter.bindToRecyclerView(mRecyclerView);
        taskListAdapter.setOnLoadMoreListener(this::onLoadMoreRequested, mRecyclerView);

        taskListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tvBuy:
                    // The voucher id is taken here so it can travel through the quota request to
                    // the dialog and then to the exchange.
                    int id = taskListAdapter.getItem(position).getId();
                    if (!AppLoginControl.isLogin()) {
                        startActivity(new Intent(mContext, NewLoginActivity.class));
                    } else {
                        getCurrencyMoney(id);
                    }
                    break;
            }
        });

        taskListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tap is ignored when CustomClick.onClick() returns false.
            if (!CustomClick.onClick()) return;

            if (!AppLoginControl.isLogin()) {
                startActivity(new Intent(mContext, NewLoginActivity.class));
            } else {
                CouponModel couponModel = taskListAdapter.getItem(position);
                Intent intent = new Intent(mContext, CouponDetailActivity.class);
                intent.putExtra("coupon_detail", couponModel);
                startActivity(intent);
            }
        });

        // The first page is requested as soon as the views are wired.
        onRefresh();
    }

    public void onRefresh() {
        num = 0;
        // Reloading starts at index 0, which makes couponCurrency replace the list instead of
        // appending.
        couponCurrency();
    }

    public void onLoadMoreRequested() {
        // Load more is switched off right after the request is sent, so the footer cannot start
        // another one meanwhile; the response callbacks switch it back on.
        couponCurrency();
        taskListAdapter.setEnableLoadMore(false);
        taskListAdapter.loadMoreComplete();
    }

    //----------------------------------------------------------代金券  start--------------------------------------------------------------

    //获取钱包数据
    private void getCurrencyMoney(int id) {
        if (waitDialogUtil == null) {
            // Created on first use only; dismissed when the quota arrives and in onDestroy.
            waitDialogUtil = new LoadWaitDialogUtil(false, "处理中..");
        }

        RxVolleyCache.getNoCache("https://api.gameapp.example/369GPM/voucher/query/memQuota?memId=" + AppLoginControl.getMemId()
                , new HttpParam(new HashMap<>()).getHttpParams(), new HttpCallbackUtil<CurrencyModel>(mContext, CurrencyModel.class) {

                    @Override
                    public void onDataSuccess(CurrencyModel model) {
                        if (waitDialogUtil != null)
                            waitDialogUtil.dismiss();
                        // Quota data and the chosen voucher id go to the dialog so its buy action
                        // knows what to exchange.
                        showCouponDialog(model.getData(), id);
                    }
                });
    }

    private void showCouponDialog(CurrencyModel model, int couponId) {
        // A dialog already on screen is kept and no second one is built.
        if (couponTaskDialog != null && couponTaskDialog.isShowing()) return;
        couponTaskDialog = new CouponTaskDialog(getActivity());
        couponTaskDialog.setData(model);

        // Showing is skipped when the activity is finishing; the buy listener is still attached to
        // the dialog either way.
        if (!getActivity().isFinishing()) {
            couponTaskDialog.show();
        }

        // Buy closes the dialog before posting the exchange for the voucher tapped earlier.
        couponTaskDialog.setCouponBuyListener(v -> {
            couponTaskDialog.dismiss();
            rechargeCoupon(couponId);
        });
    }

    //获取代金券列表数据
    private void couponCurrency() {
        // Load more stays off while the request runs and is re-enabled by the callbacks.
        taskListAdapter.setEnableLoadMore(false);
        RxVolleyCache.getNoCache("https://api.gameapp.example/369GPM/voucher/game/list?n=" + num + "&c=20"
                + "&gameId=" + getArguments().getString("gameId", "0")
                , new HttpParam(new HashMap<>()).getHttpParams(), new HttpCallbackUtil<CouponModel>(mContext, CouponModel.class) {

                    @Override
                    public void onDataSuccess(CouponModel model) {
                        // Index 0 means a refresh: the empty view replaces the list when nothing
                        // comes back, and load more is enabled again whatever the size.
                        if (num == 0) {
                            if (model.getData() != null && model.getData().size() > 0) {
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
                            showCouponList(true, model.getData());
                            taskListAdapter.setEnableLoadMore(true);
                        } else {
                            // An empty page ends paging, so load more stays off.
                            if (model.getData() != null && !model.getData().isEmpty())
                                taskListAdapter.setEnableLoadMore(true);
                            showCouponList(false, model.getData());
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        // After a failure load more is enabled so the user can retry; num is
                        // unchanged, so the same page is requested again.
                        taskListAdapter.setEnableLoadMore(true);
                    }
                });
    }

    /**
     * 购买代金券
     */
    private void rechargeCoupon(int voucherId) {
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        map.put("voucherId", voucherId);

        HttpParam hp = new HttpParam(map);
        HttpCallbackUtil<BaseModel> putAddress = new HttpCallbackUtil<BaseModel>(getActivity(), BaseModel.class) {
            @Override
            public void onDataSuccess(BaseModel model) {
                T.s(getContext(), "购买代金券成功");
                // A successful exchange reloads the list from the first page.
                onRefresh();
            }
        };

        RxVolley.jsonPost("https://api.gameapp.example/369GPM/voucher/exchange", hp.getHttpParams(), putAddress);
    }

    //处理代金券列表数据
    private void showCouponList(boolean isFlush, List<CouponModel> object) {
        // An empty or missing page returns before num or the adapter change.
        if (object == null || object.isEmpty()) return;

        // Counts this page so the next request asks for the following one.
        num++;

        int size;//返回的条数
        if (object == null) {
            size = 0;
        } else {
            size = object.size();
        }

        if (isFlush) {
            // A refresh replaces the rows; later pages are appended.
            taskListAdapter.setNewData(object);
        } else {
            if (size > 0)
                taskListAdapter.addData(object);
        }

        // Fewer than 20 rows ends paging, while a full 20 lets another page load; e.g. 35
        // vouchers: index 0 returns 20 and completes, index 1 returns 15 and ends, leaving num at
        // 2.
        if (size < 20) {
            taskListAdapter.loadMoreEnd(isFlush);
        } else {
            taskListAdapter.loadMoreComplete();
        }
    }
    //----------------------------------------------------------代金券  end--------------------------------------------------------------

}
