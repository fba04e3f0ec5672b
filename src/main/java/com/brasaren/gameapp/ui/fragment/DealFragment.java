/*
 * Builds the account-trading screen: a top panel with the user's sale counts or a login prompt,
 * above a refreshable list of accounts for sale ordered by the current sort key. Each resume
 * clears both item lists and posts user/detail to set isLogin and toggle the panels. It then calls
 * getMyGameBefore4, which fetches the user's own games only when logged in and ends in
 * getAccountData(1) on every path. getAccountData loads one page of deal/account/list into the
 * refresh helper, with myGameData first on page 1. Sort changes arrive as SortEvent over EventBus
 * and restart the list through the refresh helper.
 */
package com.brasaren.gameapp.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brioal.adtextviewlib.util.SizeUtil;
import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpNoLoginCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.L;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.DealNewSaleItemViewProvider;
import com.brasaren.gameapp.adapter.DealNewSaleViewProvider;
import com.brasaren.gameapp.adapter.DealTopViewProvider;
import com.brasaren.gameapp.adapter.DealUsePlayViewProvider;
import com.brasaren.gameapp.base.AutoLazyFragment;
import com.brasaren.gameapp.event.SortEvent;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.DealTop;
import com.brasaren.gameapp.model.MyGameBean;
import com.brasaren.gameapp.model.ShopListBean;
import com.brasaren.gameapp.model.UserInfoResultBean;
import com.brasaren.gameapp.ui.home.SearchGameActivity;
import com.brasaren.gameapp.ui.mine.AccountManageActivity;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.ui.transaction.SaleAccountListActivity;
import com.brasaren.gameapp.ui.transaction.TransactionAccountActivity;
import com.brasaren.gameapp.ui.transaction.TransactionSaleOutActivity;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.RecyclerViewNoAnimator;
import com.brasaren.gameapp.view.hlrefresh.AdvRefreshListener;
import com.brasaren.gameapp.view.hlrefresh.BaseRefreshLayout;
import com.brasaren.gameapp.view.hlrefresh.MVCSwipeRefreshHelper;

import java.util.ArrayList;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 交易账号
 */
public class DealFragment extends AutoLazyFragment implements AdvRefreshListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_bind)
    ImageView ivBindPhone;

    @BindView(R.id.swrefresh)
    SwipeRefreshLayout swrefresh;
    @BindView(R.id.tv_bindMobile)
    TextView tvBindMobile;
    @BindView(R.id.tv_count_buy)
    TextView tvCountBuy;
    @BindView(R.id.tv_countOnSale)
    TextView tvCountOnSale;
    @BindView(R.id.tv_count_saleOut)
    TextView tvCountSaleOut;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.ll_my_top)
    LinearLayout llTop;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.ll_sellout)
    LinearLayout llSellout;
    @BindView(R.id.ll_buy)
    LinearLayout llBuy;
    @BindView(R.id.tv_sale_account)
    TextView tvSaleAccount;
    @BindView(R.id.tv_name)
    TextView tvName;
    private Items items = new Items();
    private MultiTypeAdapter multiTypeAdapter;
    private BaseRefreshLayout baseRefreshLayout;
    /**
     * Holds only the entries of the page being loaded and is what getAccountData hands to
     * resultLoadData, while items is the list the adapter shows.
     */
    private Items pageItems = new Items();
    /**
     * Set only when the get_games reply has a non-empty list and cleared when logged out; it
     * becomes the first entry of page 1.
     */
    private MyGameBean.DataBean myGameData;
    /**
     * Stays 0 below KitKat, so there the header gets no extra height and no top padding.
     */
    private int statusBarHeight;

    /**
     * Sent as the sort parameter of every list request; sortEvent changes it.
     */
    private String sort = "price_asc";

    /**
     * Set by the user/detail callbacks; decides whether getMyGameBefore4 asks for the user's
     * games.
     */
    private boolean isLogin = false;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_deal);
        // Registered here and unregistered in onDestroy; sortEvent uses baseRefreshLayout, which
        // setupUI creates a few lines below.
        EventBus.getDefault().register(this);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = getStatusBarHeight();
        }

        ViewGroup.LayoutParams params = ll_top.getLayoutParams();
        // The header height is 50dp plus the status bar; e.g. a 24px status bar adds 24px here,
        // and the same 24px becomes top padding so the content sits below it.
        params.height = SizeUtil.Dp2Px(mContext, 50) + statusBarHeight;
        ll_top.setPadding(0, statusBarHeight, 0, 0);

        setupUI();
    }

    private void setupUI() {
        baseRefreshLayout = new MVCSwipeRefreshHelper(swrefresh);

        multiTypeAdapter = new MultiTypeAdapter(items);
        multiTypeAdapter.applyGlobalMultiTypePool();
        multiTypeAdapter.register(DealTop.class, new DealTopViewProvider());
        multiTypeAdapter.register(MyGameBean.DataBean.class, new DealUsePlayViewProvider());
        multiTypeAdapter.register(ShopListBean.DataBean.class, new DealNewSaleViewProvider());
        // Each class placed in items is drawn by the provider registered for it; the account-item
        // provider is built with false.
        multiTypeAdapter.register(ShopListBean.DataBean.ListBean.class, new DealNewSaleItemViewProvider(false));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new RecyclerViewNoAnimator());
        multiTypeAdapter.notifyDataSetChanged();

        baseRefreshLayout.setAdvRefreshListener(this);
        baseRefreshLayout.setAdapter(multiTypeAdapter);
    }

    @Override
    public void getPageData(int requestPageNo) {
        // Page 1 goes through getMyGameBefore4 so the user's games can be fetched and put first;
        // later pages load accounts directly.
        if (requestPageNo == 1) {
            //第一页的数据
            pageItems.clear();
            getMyGameBefore4();
        } else {
            // pageItems is cleared here, so it holds only the entries of the requested page.
            pageItems.clear();
            getAccountData(requestPageNo);
        }
    }

    @Override
    protected void onResumeLazy() {
        //刷新界面，获取数据
        items.clear();
        pageItems.clear();

        BaseRequestBean baseRequestBean = new BaseRequestBean();
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(baseRequestBean));

        // The callback takes the authkey of the same HttpParamsBuild whose params are posted
        // below.
        HttpNoLoginCallbackDecode<UserInfoResultBean> callback = new HttpNoLoginCallbackDecode<UserInfoResultBean>(mContext, httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(UserInfoResultBean data) {
                // A non-null body counts as logged in: counts and the sale button show and the
                // login prompt hides; null gives the opposite layout.
                if (data != null) {
                    updateUserInfoData(data);

                    isLogin = true;
                    llTop.setVisibility(View.VISIBLE);
                    llLogin.setVisibility(View.GONE);
                    tvSaleAccount.setVisibility(View.VISIBLE);
                } else {
                    isLogin = false;
                    llTop.setVisibility(View.GONE);
                    llLogin.setVisibility(View.VISIBLE);
                    tvSaleAccount.setVisibility(View.GONE);
                }

                // Called here and again in onFailure, so the list loads whatever the login result.
                getMyGameBefore4();
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                // Only error "1002" switches to the logged-out layout; any other error leaves
                // isLogin and the panels as an earlier resume set them.
                if ("1002".equals(errorNo)) {
                    isLogin = false;
                    llTop.setVisibility(View.GONE);
                    llLogin.setVisibility(View.VISIBLE);
                    tvSaleAccount.setVisibility(View.GONE);
                }

                getMyGameBefore4();
            }
        };
        // No toast and no loading dialog: this request runs silently on each resume.
        callback.setShowTs(false);
        callback.setLoadingCancel(false);
        callback.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("user/detail"), httpParamsBuild.getHttpParams(), callback);
    }


    private void updateUserInfoData(UserInfoResultBean infoResultBean) {

        if (infoResultBean != null) {
            // Appending "" turns each count into a String before it is shown.
            tvCountOnSale.setText(infoResultBean.getSelling() + "");
            tvCountSaleOut.setText(infoResultBean.getSolt() + "");
            tvCountBuy.setText(infoResultBean.getBought() + "");
            tvName.setText(infoResultBean.getNickname());
            //手机号
            if (!TextUtils.isEmpty(infoResultBean.getMobile())) {
                ivBindPhone.setVisibility(View.VISIBLE);
                tvBindMobile.setText("已经绑定手机");
            } else {
                ivBindPhone.setVisibility(View.GONE);
                tvBindMobile.setText("未绑定手机>>");
            }
        }
        // The click listeners are attached even when infoResultBean is null; onResumeLazy only
        // calls this with non-null data.
        llUserInfo.setOnClickListener(v -> AccountManageActivity.start(mContext));
        //我收藏的
        llCollect.setOnClickListener(v -> TransactionSaleOutActivity.start(mContext, 1));
        //历史卖出
        llSellout.setOnClickListener(v -> TransactionSaleOutActivity.start(mContext, 2));
        //我买到的
        llBuy.setOnClickListener(v -> TransactionAccountActivity.start(mContext,"buy","我买到的",""));
    }

    private void getMyGameBefore4() {
        if (isLogin) {
            //有登录才可以查询我的游戏
            items.clear();
            BaseRequestBean baseRequestBean = new BaseRequestBean();
            HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(baseRequestBean));

            HttpNoLoginCallbackDecode<MyGameBean.DataBean> callback = new HttpNoLoginCallbackDecode<MyGameBean.DataBean>(mContext, httpParamsBuild.getAuthkey()) {
                @Override
                public void onDataSuccess(MyGameBean.DataBean data) {

                }

                @Override
                public void onDataSuccess(MyGameBean.DataBean data, String ts, String sn) {
                    super.onDataSuccess(data, ts, sn);

                    // A reply with an empty list leaves myGameData at its earlier value.
                    if (data != null && data.getList().size() > 0) {
                        myGameData = data;
                    }
                    // Success and failure both go on to getAccountData(1), so the account list
                    // loads after the games call either way.
                    getAccountData(1);
                }

                @Override
                public void onFailure(String errorNo, String strMsg) {
                    L.e(TAG, errorNo + " " + strMsg);
                    getAccountData(1);
                }
            };

            callback.setShowTs(false);
            callback.setLoadingCancel(false);
            callback.setShowLoading(false);
            RxVolley.post(AppApi.getUrl("deal/account/get_games"), httpParamsBuild.getHttpParams(), callback);
        } else {
            // Cleared so a logged-out user does not see games kept from an earlier login.
            myGameData = null;
            //没有登录，就获取列表
            getAccountData(1);
        }
    }

    //获取交易账号数据
    private void getAccountData(final int requestPageNo) {
        HttpParams params = AppApi.getCommonHttpParams("deal/account/list");
        params.put("page", requestPageNo);
        // Ten accounts per page, in the order given by the current sort.
        params.put("offset", 10);
        params.put("sort",sort);
        NetRequest.request(this)
                .setParams(params)
                .get(AppApi.getUrl("deal/account/list"), new HttpJsonCallBackDialog<ShopListBean>() {
                    @Override
                    public void onDataSuccess(ShopListBean data) {

                        if (data == null || data.getData() == null || data.getData().getList() == null) {
                            // An empty body passes an empty list and requestPageNo - 1, e.g. an
                            // empty page 4 reports 3.
                            baseRefreshLayout.resultLoadData(items, new ArrayList(), requestPageNo - 1);
                        } else {
                            //如果myGame有数据，则加入到头位置
                            if (myGameData != null && requestPageNo == 1) {
                                // myGameData goes before the page's accounts only on page 1,
                                // making it the first row.
                                pageItems.add(myGameData);
                            }
                            pageItems.addAll(data.getData().getList());
                            // No page total is derived from this reply; Integer.MAX_VALUE is
                            // passed in its place.
                            baseRefreshLayout.resultLoadData(items, pageItems, Integer.MAX_VALUE);
                        }

                    }

                    @Override
                    public void onJsonSuccess(int code, String msg, String strJson) {
                        // A non-data JSON reply passes an empty list, while onFailure below passes
                        // null.
                        baseRefreshLayout.resultLoadData(items, new ArrayList(), null);
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String strJson) {
                        baseRefreshLayout.resultLoadData(items, null, null);
                    }
                });
    }


    /**
     * 排序规则改变
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sortEvent(SortEvent event) {
        // pos 0, 1 and 2 map to add_time, price_desc and price_asc; any other pos keeps the
        // current sort but still refreshes.
        if (event.pos == 0) {
            //上架时间
            sort = "add_time";
        } else if (event.pos == 1) {
            //价格降序,由高到低
            sort = "price_desc";
        } else if (event.pos == 2) {
            //价格升序，由低到高
            sort = "price_asc";
        }
        // Restarts the list through the refresh helper so the new sort is sent.
        baseRefreshLayout.refresh();

    }


    @OnClick({R.id.iv_search, R.id.tv_sale_account, R.id.tv_login})
    void actionClick(View view) {

        // When CustomClick.onClick() returns false the click is dropped.
        if (!CustomClick.onClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_search:
                //搜索
                SearchGameActivity.start(getContext(), "gameAccount");
                break;
            case R.id.tv_sale_account:
                //出售游戏
                SaleAccountListActivity.start(getContext());
                break;
            case R.id.tv_login:
                //登录
                startActivity(new Intent(getActivity(), NewLoginActivity.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateViewLazy.
        EventBus.getDefault().unregister(this);
    }
}
