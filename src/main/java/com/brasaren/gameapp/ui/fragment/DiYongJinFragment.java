/*
 * Shows a paged voucher list from a remote service, 20 entries per request, with swipe-to-refresh
 * and load-more. The num field is the page index shared by onRefresh, couponCurrency and
 * showCouponList: a refresh resets it to 0, and it grows only when a non-empty page is shown, so a
 * response for num 0 replaces the list while later ones append. Tapping a row opens the voucher
 * detail screen; tapping its buy button fetches the member's quota, shows a dialog, and the
 * dialog's buy action posts an exchange request that ends by reloading from the first page. Both
 * taps send logged-out users to the login screen first.
 */
package com.brasaren.gameapp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.Unbinder;

import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.http.LoadWaitDialogUtil;
import com.kymjs.rxvolley.RxVolley;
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

public class DiYongJinFragment extends AutoLazyFragment {
    @BindView(R.id.tv_default_page)
    TextView mTvDefaultPage;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    Unbinder unbinder;

    /**
     * Page index sent as the n query value; 0 marks the first page.
     */
    private int num = 0;

    private LoadWaitDialogUtil waitDialogUtil;
    private CouponTaskDialog couponTaskDialog;

    private CouponTaskListAdapter taskListAdapter;

    public static DiYongJinFragment newInstance() {
        return new DiYongJinFragment();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.common_refersh_list_layout);
        initViewEvents();
    }

    private void initViewEvents() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        taskListAdapter = new CouponTaskListAdapter();
        mRecyclerView.setAdapter(taskListAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        taskListAdapter.bindToRecyclerView(mRecyclerView);
        taskListAdapter.setOnLoadMoreListener(this::onLoadMoreRequested, mRecyclerView);

        // Only the tvBuy child reacts; the voucher id is read first so it can be carried through
        // the quota query and the dialog into rechargeCoupon.
        taskListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tvBuy) {
                int id = taskListAdapter.getItem(position).getId();
                if (!AppLoginControl.isLogin()) {
                    startActivity(new Intent(mContext, NewLoginActivity.class));
                } else {
                    getCurrencyMoney(id);
                }
            }
        });

        taskListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!CustomClick.onClick()) {
                return;
            }
            if (!AppLoginControl.isLogin()) {
                startActivity(new Intent(mContext, NewLoginActivity.class));
                return;
            }
            CouponModel item = taskListAdapter.getItem(position);
            Intent intent = new Intent(mContext, CouponDetailActivity.class);
            intent.putExtra("coupon_detail",item);
            startActivity(intent);
        });
        // Starts the first load as soon as the view is set up.
        onRefresh();
    }

    public void onRefresh() {
        // Resetting to 0 makes the next response replace the adapter data rather than append to
        // it.
        num = 0;
        couponCurrency();
    }

    public void onLoadMoreRequested() {
        // The request completes later, so the two calls below run first: the load-more spinner
        // ends and load more stays off until the response callback turns it back on.
        couponCurrency();
        taskListAdapter.setEnableLoadMore(false);
        taskListAdapter.loadMoreComplete();
    }


    /**
     * 立即兑换
     *
     * @param id
     */

    private void getCurrencyMoney(int id) {
        // Built once and reused across purchases.
        if (waitDialogUtil == null) {
            waitDialogUtil = new LoadWaitDialogUtil(false, "处理中..");
        }

        Map<String, Object> map = new HashMap<>();
        HttpParam params = new HttpParam(map);
        String url = "https://service.example/369GPM/voucher/query/memQuota?memId=" + AppLoginControl.getMemId();

        RxVolleyCache.getNoCache(url, params.getHttpParams(), new HttpCallbackUtil<CurrencyModel>(mContext, CurrencyModel.class) {
            @Override
            public void onDataSuccess(CurrencyModel data) {
                if (waitDialogUtil != null) {
                    waitDialogUtil.dismiss();
                }
                // If the quota response has no data, no dialog appears and nothing else happens.
                if (data != null && data.getData() != null) {
                    showCouponDialog(data.getData(), id);
                }
            }
        });
    }

    private void showCouponDialog(CurrencyModel model, int id) {
        // A dialog that is still open blocks a new one, so repeated taps do not stack dialogs.
        if (couponTaskDialog != null && couponTaskDialog.isShowing()) {
            return;
        }
        couponTaskDialog = new CouponTaskDialog(getActivity());
        couponTaskDialog.setData(model);
        // The dialog is shown only while the activity is alive; its buy listener is attached
        // either way.
        if (!getActivity().isFinishing()) {
            couponTaskDialog.show();//显示对话框
        }
        // The buy action exchanges the voucher whose id was captured from the tapped row.
        couponTaskDialog.setCouponBuyListener(view -> rechargeCoupon(id));
    }

    /**
     * 代金券列表
     */
    private void couponCurrency() {
        // Load more stays off while the request runs. A non-empty page, an empty first page or
        // any failure turns it back on.
        taskListAdapter.setEnableLoadMore(false);
        Map<String, Object> map = new HashMap<>();
        HttpParam params = new HttpParam(map);
        // With num 2 this asks for n=2 and c=20; the 20 must stay equal to the page-size check in
        // showCouponList.
        String url = "https://service.example/369GPM/voucher/query/list?n=" + num + "&c=" + 20;
        RxVolleyCache.getNoCache(url, params.getHttpParams(), new HttpCallbackUtil<CouponModel>(mContext, CouponModel.class) {
            @Override
            public void onDataSuccess(CouponModel data) {
                if (data != null && data.getData() != null && data.getData().size() > 0) {
                    if (num == 0) {
                        showCouponList(true, data.getData());
                        taskListAdapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        taskListAdapter.setEnableLoadMore(true);
                        showCouponList(false, data.getData());
                    }
                } else if (num == 0) {
                    taskListAdapter.setNewData(null);
                    showCouponList(true, null);
                    taskListAdapter.setEnableLoadMore(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                // The base class handles the failure first; then the placeholder is chosen by
                // whether rows are already loaded, so a failed load-more keeps earlier rows
                // visible.
                super.onFailure(code, message);
                taskListAdapter.setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
                if (taskListAdapter.getItemCount() == 0) {
                    mTvDefaultPage.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    mTvDefaultPage.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void rechargeCoupon(int voucherId) {
        Map<String, Object> map = new HashMap<>();
        // Member id and voucher id go in the JSON body of the exchange post.
        map.put("memId", AppLoginControl.getMemId());
        map.put("voucherId", voucherId);
        HttpParam params = new HttpParam(map);
        String url = "https://service.example/369GPM/voucher/exchange";
        HttpCallbackUtil callBack = new HttpCallbackUtil<BaseModel>(getActivity(), BaseModel.class) {
            @Override
            public void onDataSuccess(BaseModel data) {
                Toast.makeText(getActivity(), "购买代金券成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String code, String message) {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                onRefresh();
                couponTaskDialog.dismiss();
            }
        };

        RxVolley.jsonPost(url, params.getHttpParams(), callBack);
    }

    /**
     * An empty or null list only shows the placeholder and leaves num unchanged. Otherwise num
     * advances, and a page shorter than 20 ends load more: a refresh returning 7 rows sets num to
     * 1 and calls loadMoreEnd(true), while a full page of 20 calls loadMoreComplete so the next
     * request asks for the following page.
     */
    private void showCouponList(boolean isRefresh, List<CouponModel> model) {
        if (model == null||model.isEmpty()) {
            mTvDefaultPage.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mTvDefaultPage.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            num++;
            int size = model == null ? 0 : model.size();
            if (isRefresh) {
                taskListAdapter.setNewData(model);
            } else {
                if (size > 0) {
                    taskListAdapter.addData(model);
                }
            }
            if (size < 20) {
                taskListAdapter.loadMoreEnd(isRefresh);
            } else {
                taskListAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the wait dialog in case the fragment goes away while it is up, and unbinds
        // views only when a binder is held.
        if (waitDialogUtil != null) {
            waitDialogUtil.dismiss();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
