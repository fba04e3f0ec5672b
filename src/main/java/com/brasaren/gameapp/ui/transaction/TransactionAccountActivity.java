/*
 * Shows a paged list of trade listings in one of two modes, chosen by the "type" extra that
 * start() puts in the Intent. setupUI reads the extras, registers the item provider for the chosen
 * mode and hands the adapter to a refresh helper. The helper then calls getPageData with a page
 * number. In "normal" mode that method sends a GET to deal/account/list, filtered by gameid when
 * one is given; in any other mode it sends a POST to deal/account/buy_list with a JSON page body.
 * Every response, including failures, goes back through resultLoadData with the shared items list.
 */
package com.brasaren.gameapp.ui.transaction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brioal.adtextviewlib.util.SizeUtil;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.L;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.DealNewSaleItemViewProvider;
import com.brasaren.gameapp.adapter.MineBuyItemProvider;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.CommPageRequstBean;
import com.brasaren.gameapp.model.ShopListBean;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.view.hlrefresh.AdvRefreshListener;
import com.brasaren.gameapp.view.hlrefresh.BaseRefreshLayout;
import com.brasaren.gameapp.view.hlrefresh.MVCSwipeRefreshHelper;
import com.brasaren.gameapp.view.weight.RecyDecoration;

import java.util.ArrayList;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Implements AdvRefreshListener so the refresh helper can ask this activity for each page through
 * getPageData.
 */
public class TransactionAccountActivity extends ImmerseActivity implements AdvRefreshListener {
    @BindView(R.id.iv_titleLeft)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.swrefresh)
    SwipeRefreshLayout swrefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    BaseRefreshLayout baseRefreshLayout;
    private MultiTypeAdapter multiTypeAdapter;
    /**
     * Backs the adapter and is passed to every resultLoadData call, so the helper and the adapter
     * work on the same list.
     */
    private Items items = new Items();
    private String gameid = "";
    /**
     * Both defaults are overwritten in setupUI; getStringExtra returns null when an extra is
     * absent, so these values never survive a launch.
     */
    private String type = "normal";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_list);
        ButterKnife.bind(this);
        setupUI();
    }

    private void setupUI() {
        tvTitleName.setText(getIntent().getStringExtra("title"));
        gameid = getIntent().getStringExtra("gameid");
        // A null or missing type fails "normal".equals(type), so the activity falls into the
        // buy-list mode both here and in getPageData.
        type = getIntent().getStringExtra("type");

        baseRefreshLayout = new MVCSwipeRefreshHelper(swrefresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new RecyDecoration(R.drawable.recycler_divider, SizeUtil.Dp2Px(this, 16)));

        multiTypeAdapter = new MultiTypeAdapter(items);
        // The provider picked here must match the request branch picked in getPageData, because
        // both branches deliver ShopListBean.DataBean.ListBean items to the same adapter.
        if ("normal".equals(type)) {
            multiTypeAdapter.register(ShopListBean.DataBean.ListBean.class, new DealNewSaleItemViewProvider(false));
        } else {
            multiTypeAdapter.register(ShopListBean.DataBean.ListBean.class, new MineBuyItemProvider());
        }
        baseRefreshLayout.setAdapter(multiTypeAdapter);
        // The listener is registered before refresh() so that any page request the refresh makes
        // can reach getPageData.
        baseRefreshLayout.setAdvRefreshListener(this);
        baseRefreshLayout.refresh();
    }

    @Override
    public void getPageData(final int requestPageNo) {
        if ("normal".equals(type)) {
            HttpParams params = AppApi.getCommonHttpParams("deal/account/list");
            params.put("page", requestPageNo);
            // The page size of 10 must stay in step with the 10.0 divisor used below to work out
            // the page total.
            params.put("offset", 10);
            // An empty or null gameid sends no filter, so every listing is returned.
            if (!TextUtils.isEmpty(gameid)) {
                params.put("gameid", gameid);
            }

            NetRequest.request(this)
                    .setParams(params)
                    .get(AppApi.getUrl("deal/account/list"), new HttpJsonCallBackDialog<ShopListBean>() {
                        @Override
                        public void onDataSuccess(ShopListBean data) {
                            if (data != null && data.getData() != null && data.getData().getList() != null) {
                                // The page total comes from the item count, e.g. count 45 gives
                                // ceil(45 / 10.0) = 5.
                                int totalPageCount = (int) Math.ceil((data.getData().getCount()) / 10.0);
                                baseRefreshLayout.resultLoadData(items, data.getData().getList(), totalPageCount);
                            } else {
                                // When the reply has no list, an empty list is reported with
                                // requestPageNo - 1 as the total; for example, an empty page 3
                                // reports a total of 2.
                                baseRefreshLayout.resultLoadData(items, new ArrayList(), requestPageNo - 1);
                            }
                        }

                        @Override
                        public void onJsonSuccess(int errorNo, String strMsg, String t) {
                            // A JSON reply that does not arrive as data, like a failure, gives the
                            // helper null data and a null page count.
                            baseRefreshLayout.resultLoadData(items, null, null);
                        }

                        @Override
                        public void onFailure(int errorNo, String strMsg, String strJson) {
                            baseRefreshLayout.resultLoadData(items, null, null);
                        }
                    });
        } else {
            // The buy-list request sends its page and size as a serialized JSON body and not as
            // plain query parameters.
            CommPageRequstBean bean = new CommPageRequstBean();
            bean.setPage(requestPageNo);
            bean.setOffset(10);
            HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(bean));
            // The callback is built with the auth key of the same HttpParamsBuild that produces
            // the posted parameters.
            HttpCallbackDecode<ShopListBean.DataBean> callback = new HttpCallbackDecode<ShopListBean.DataBean>(mContext, httpParamsBuild.getAuthkey()) {
                @Override
                public void onDataSuccess(ShopListBean.DataBean data, String info, String errorNo) {
                    super.onDataSuccess(data, info, errorNo);

                    // Only a non-null result with at least one entry counts as a page; an empty
                    // list takes the else path with requestPageNo - 1, as in the normal branch.
                    if (data != null && data.getList().size() > 0) {
                        int totalPageCount = (int) Math.ceil((data.getCount()) / 10.0);
                        baseRefreshLayout.resultLoadData(items, data.getList(), totalPageCount);
                    } else {
                        baseRefreshLayout.resultLoadData(items, new ArrayList(), requestPageNo - 1);
                    }
                }

                // Results are handled in the three-argument overload above; this single-argument
                // one is left empty.
                @Override
                public void onDataSuccess(ShopListBean.DataBean data) {

                }

                @Override
                public void onFailure(String errorNo, String strMsg) {
                    L.e(TAG, errorNo + " " + strMsg);
                    // After logging, the failure is reported to the helper the same way as in the
                    // normal branch.
                    baseRefreshLayout.resultLoadData(items, null, null);
                }
            };
            // These flags are set before the post, because the callback handles the response from
            // that call onward.
            callback.setShowTs(true);
            callback.setLoadingCancel(false);
            callback.setShowLoading(false);
            RxVolley.post(AppApi.getUrl("deal/account/buy_list"), httpParamsBuild.getHttpParams(), callback);
        }

    }

    /**
     * A type of "normal" opens the listing mode, and any other value opens the buy list. The title
     * fills the header, and gameid only filters in "normal" mode.
     */
    public static void start(Context context, String type, String title, String gameid) {
        Intent intent = new Intent(context, TransactionAccountActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("gameid", gameid);
        context.startActivity(intent);
    }

    /**
     * Both title controls close the screen; the quick-click check comes first, so a rapid second
     * tap does nothing.
     */
    @OnClick({R.id.iv_titleLeft, R.id.tv_titleRight})
    public void onClick(View view) {
        // 用CustomClick方法判断快速点击
        if (!CustomClick.onClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_titleLeft:
                finish();
                break;

            case R.id.tv_titleRight:
                finish();
                break;
        }
    }
}
