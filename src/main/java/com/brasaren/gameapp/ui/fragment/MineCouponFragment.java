/*
 * Lists the member's coupons for one tab, fetched from a voucher query service and filtered on the
 * client before display. getInstance stores the tab index, and the lazy view setup reads it,
 * builds an adapter with an empty view and click handling, and loads at once. A pull to refresh
 * repeats the same single request, and each reply replaces the adapter data. Tapping a coupon
 * opens its details when the user is logged in and the login screen otherwise; the empty view's
 * action opens the coupon list.
 */
package com.brasaren.gameapp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.kymjs.rxvolley.RxVolley;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.MineCouponAdapter;
import com.brasaren.gameapp.base.AutoLazyFragment;
import com.brasaren.gameapp.model.CouponModel;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.ui.task.CouponDetailActivity;
import com.brasaren.gameapp.ui.task.CouponListActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineCouponFragment extends AutoLazyFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private MineCouponAdapter mineCouponAdapter;
    /**
     * Set in onAttach to the hosting activity and used as the context for the empty view, the
     * layout manager and the request callback.
     */
    private Activity mActivity;
    /**
     * Tab index from the arguments, mapped in loadMore; the default of 1 is overwritten in
     * onCreateViewLazy.
     */
    private int position = 1;
    private View emptyView;

    public static Fragment getInstance(int index) {
        Fragment fragment = new MineCouponFragment();
        Bundle b = new Bundle();
        b.putInt("position", index);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_mine_coupon);

        // Requires arguments set by getInstance; without them getArguments() is null.
        position = getArguments().getInt("position");

        emptyView = ViewUtil.getCouponEmpty(mActivity, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mineCouponAdapter = new MineCouponAdapter();
        mRecyclerView.setAdapter(mineCouponAdapter);
        mineCouponAdapter.setEmptyView(emptyView);
        mSwipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        // Inside this lambda, position is the tapped row and hides the tab field of the same name.
        // The handler returns early when CustomClick.onClick() is false.
        mineCouponAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!CustomClick.onClick()) return;
            if(AppLoginControl.isLogin()){
                CouponModel couponModel = mineCouponAdapter.getItem(position);
                Intent intent = new Intent(mContext,CouponDetailActivity.class);
                intent.putExtra("coupon_detail",couponModel);
                mContext.startActivity(intent);
            }else{
                startActivity(new Intent(getActivity(), NewLoginActivity.class));
            }

        });

        emptyView.findViewById(R.id.doAction).setOnClickListener(view -> {
            mContext.startActivity(new Intent(mContext, CouponListActivity.class));
        });
        // Loads as soon as the view exists, so the tab gets data without a pull.
        onRefresh();
    }

    public void onRefresh() {
        loadMore();
    }

    /**
     * Despite the name, this fetches one full result set each time: no page or offset is sent.
     */
    private void loadMore() {
        Map<String, Object> params = new HashMap<>();
        // The tab index maps to the status that is sent: 0 sends 1, 1 sends 2, and 2 sends 0.
        int status = position;
        if(status == 2) {
            status = 0;
        } else {
            status = status + 1;
        }
        params.put("status", status);
        params.put("memId", AppLoginControl.getMemId());
            RxVolley.jsonPost(
                    "https://api.gameapp.example/369GPM/voucher/query/memVoucher",
                    new HttpParam(params).getHttpParams(),
                    new HttpCallbackUtil<CouponModel>(mActivity, CouponModel.class) {
                        @Override
                        public void onDataSuccess(CouponModel couponModel) {
                            // Passes the tab field itself to filterData, not the mapped status.
                            filterData(couponModel.getData(), position);
                            // The null check guards against the bound view being null when the
                            // reply arrives.
                            if (mSwipeRefreshLayout != null)
                                mSwipeRefreshLayout.setRefreshing(false);
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMsg) {
                            // On failure the previous rows stay and only the spinner stops.
                            super.onFailure(errorCode, errorMsg);
                            if (mSwipeRefreshLayout != null)
                                mSwipeRefreshLayout.setRefreshing(false);
                        }
                    });
    }

    /**
     * Keeps the rows whose status equals the given index. Any other status, or an index outside 0
     * to 2, leaves nothing to show.
     */
    private void filterData(List<CouponModel> data, int position) {
        List<CouponModel> filterData = new ArrayList<>();
        filterData.clear();
        for(CouponModel couponModel : data) {
            if(position == 0 && couponModel.getStatus() == 0) {
                filterData.add(couponModel);
            }
            if(position == 1 && couponModel.getStatus() == 1) {
                filterData.add(couponModel);
            }
            if(position == 2 && couponModel.getStatus() == 2) {
                filterData.add(couponModel);
            }
        }
        // setNewData replaces the rows instead of appending, so repeated refreshes do not
        // duplicate coupons.
        mineCouponAdapter.setNewData(filterData);
    }
}
