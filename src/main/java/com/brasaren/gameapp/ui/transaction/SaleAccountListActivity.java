/*
 * Lists the games in which the user has accounts, so one can be chosen for selling.
 * MVCSwipeRefreshHelper drives the loading: the refresh in every onResume calls back into
 * getPageData. getPageData posts a base request to deal/account/get_games and passes the result to
 * resultLoadData together with the shared items list. DealUserPlayItemViewProvider draws the rows
 * in a list with dividers and no item animations.
 */
package com.brasaren.gameapp.ui.transaction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brioal.adtextviewlib.util.SizeUtil;
import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.L;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.DealUserPlayItemViewProvider;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.MyGameBean;
import com.brasaren.gameapp.util.RecyclerViewNoAnimator;
import com.brasaren.gameapp.view.hlrefresh.AdvRefreshListener;
import com.brasaren.gameapp.view.hlrefresh.BaseRefreshLayout;
import com.brasaren.gameapp.view.hlrefresh.MVCSwipeRefreshHelper;
import com.brasaren.gameapp.view.weight.RecyDecoration;

import java.util.ArrayList;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class SaleAccountListActivity extends ImmerseActivity implements AdvRefreshListener {
    @BindView(R.id.swrefresh)
    SwipeRefreshLayout swrefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;

    /**
     * This list is shared with the adapter and passed into every resultLoadData call, which fills
     * it.
     */
    Items items = new Items();
    private BaseRefreshLayout baseRefreshLayout;
    private MultiTypeAdapter multiTypeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_account_list);
        ButterKnife.bind(this);
        setupUI();
    }

    @OnClick(R.id.iv_titleLeft)
    public void actionClick() {
        this.finish();
    }

    private void setupUI() {
        tvTitleName.setText("选择要卖出的小号");
        // The helper wraps the swipe layout and owns pull-to-refresh. Its listener and adapter are
        // set here, before the first refresh in onResume.
        baseRefreshLayout = new MVCSwipeRefreshHelper(swrefresh);
        multiTypeAdapter = new MultiTypeAdapter(items);
        multiTypeAdapter.register(MyGameBean.DataBean.ListBean.class, new DealUserPlayItemViewProvider(true));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new RecyclerViewNoAnimator());
        // The divider drawable is used with 16dp, which SizeUtil converts to pixels for this
        // screen's density.
        recyclerView.addItemDecoration(new RecyDecoration(R.drawable.recycler_divider, SizeUtil.Dp2Px(this, 16)));
        baseRefreshLayout.setAdvRefreshListener(this);
        baseRefreshLayout.setAdapter(multiTypeAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads the list through getPageData.
        baseRefreshLayout.refresh();
    }

    public static void start(Context context) {
        Intent in = new Intent(context, SaleAccountListActivity.class);
        context.startActivity(in);
    }

    @Override
    public void getPageData(final int page) {
        // The request body holds only the base fields. The page number goes to resultLoadData, not
        // into the request.
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(baseRequestBean));
        HttpCallbackDecode<MyGameBean.DataBean> httpCallback = new HttpCallbackDecode<MyGameBean.DataBean>(mContext, httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(MyGameBean.DataBean data, String json, String resultCode) {
                super.onDataSuccess(data, json, resultCode);
                if (data != null && data.getList().size() > 0) {
                    // A non-empty list is reported with 1 as the third argument, whatever page was
                    // asked for.
                    baseRefreshLayout.resultLoadData(items, data.getList(), 1);
                } else {
                    // An empty or missing result passes page - 1, so page 1 gives 0.
                    baseRefreshLayout.resultLoadData(items, new ArrayList(), page - 1);
                }

            }

            @Override
            public void onDataSuccess(MyGameBean.DataBean data) {

            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                L.e(TAG, errorNo + " " + strMsg);
                // On failure, null is passed both for the list and for the page value, unlike the
                // empty-result branch.
                baseRefreshLayout.resultLoadData(items, null, null);
            }
        };
        httpCallback.setShowTs(true);
        httpCallback.setLoadingCancel(false);
        httpCallback.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("deal/account/get_games"),
                httpParamsBuild.getHttpParams(), httpCallback);
    }
}
