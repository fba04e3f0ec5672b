/*
 * Lists the games for one set of filters in a paged RecyclerView. start() packs the title, five
 * int flags and two string ids into the intent. setupUI reads them back into fields, wires the
 * MultiTypeAdapter and the refresh helper, and calls refresh, after which pages are fetched
 * through getPageData. getPageData builds the game/list request from the fields, and each reply
 * passes the shared items list, the new rows and a page count back to the helper through
 * resultLoadData.
 */
package com.brasaren.gameapp.ui.gamepay;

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

import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.GameClassifyAdapter;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.GameBean;
import com.brasaren.gameapp.model.GameBeanList;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.RecyclerViewNoAnimator;
import com.brasaren.gameapp.view.hlrefresh.AdvRefreshListener;
import com.brasaren.gameapp.view.hlrefresh.BaseRefreshLayout;
import com.brasaren.gameapp.view.hlrefresh.MVCSwipeRefreshHelper;

import java.util.ArrayList;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * A titled game list from "game/list", 20 a page with pull-to-refresh and load-more. The filters
 * come from start(): the flags hot, isnew, remd, server and type are sent only when not 0, the
 * special (topic) id as special_id and the category as typeid only when not empty.
 */
public class GameListActivity extends ImmerseActivity implements AdvRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_titleLeft)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.swrefresh)
    SwipeRefreshLayout swrefresh;

    private BaseRefreshLayout baseRefreshLayout;
    private MultiTypeAdapter multiTypeAdapter;
    /**
     * Backing list shared by the adapter and every resultLoadData call.
     */
    private Items items = new Items();
    /**
     * Filter flags; a value of 0 means the flag is left out of the request.
     */
    private int hot;
    private int isnew;
    private int remd;
    private int server;
    private int type;
    /**
     * Null or empty means this filter is left out of the request.
     */
    private String specialId;
    private String typeId;

    /**
     * Pass 0 for an unused flag, and null or an empty string for an unused id.
     */
    public static void start(Context context, String title, int hot, int isnew, int remd, int server, int type,
                             String specialId, String typeId) {
        Intent intent = new Intent(context, GameListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("hot", hot);
        intent.putExtra("isnew", isnew);
        intent.putExtra("remd", remd);
        intent.putExtra("server", server);
        intent.putExtra("type", type);
        intent.putExtra("specialId", specialId);
        intent.putExtra("typeId", typeId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_list);
        ButterKnife.bind(this);
        setupUI();
    }

    private void setupUI() {
        Intent intent = getIntent();
        tvTitleName.setText(intent.getStringExtra("title"));
        // Missing extras read as 0 or null, which getPageData treats as no filter.
        hot = intent.getIntExtra("hot", 0);
        isnew = intent.getIntExtra("isnew", 0);
        remd = intent.getIntExtra("remd", 0);
        server = intent.getIntExtra("server", 0);
        type = intent.getIntExtra("type", 0);
        specialId = intent.getStringExtra("specialId");
        typeId = intent.getStringExtra("typeId");
        // The right title button is hidden; its click is bound in onClick but does nothing.
        findViewById(R.id.tv_titleRight).setVisibility(View.GONE);

        baseRefreshLayout = new MVCSwipeRefreshHelper(swrefresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setItemAnimator(new RecyclerViewNoAnimator());
        multiTypeAdapter = new MultiTypeAdapter(items);
        // Each row must be a GameBean, the only type registered with the adapter.
        multiTypeAdapter.register(GameBean.class, new GameClassifyAdapter());
        baseRefreshLayout.setAdapter(multiTypeAdapter);
        baseRefreshLayout.setAdvRefreshListener(this);
        // refresh comes last: the adapter and listener must be set, and the filter fields read,
        // before the first page is requested.
        baseRefreshLayout.refresh();
    }

    @Override
    public void getPageData(final int requestPageNo) {
        // The same game/list key names both the common parameters and the URL.
        HttpParams params = AppApi.getCommonHttpParams("game/list");
        if (hot != 0) {
            params.put("hot", hot);
        }
        if (isnew != 0) {
            params.put("isnew", isnew);
        }
        if (remd != 0) {
            params.put("remd", remd);
        }
        if (server != 0) {
            params.put("server", server);
        }
        if (type != 0) {
            params.put("type", type);
        }
        if (!TextUtils.isEmpty(specialId)) {
            params.put("special_id", specialId);
        }
        if (!TextUtils.isEmpty(typeId)) {
            params.put("typeid", typeId);
        }
        params.put("page", requestPageNo);
        // Page size 20 must match the 20D divisor below.
        params.put("offset", 20);
        NetRequest.request(this)
                .setParams(params)
                .get(AppApi.getUrl("game/list"), new HttpJsonCallBackDialog<GameBeanList>() {
                    @Override
                    public void onDataSuccess(GameBeanList data) {
                        if (data == null || data.getData() == null || data.getData().getList() == null) {
                            // An empty body ends the load with no rows and a page count one below
                            // the page that was asked for.
                            baseRefreshLayout.resultLoadData(items, new ArrayList(), requestPageNo - 1);
                        } else {
                            // Total pages come from the item count: 45 games gives ceil(45 / 20.0)
                            // = 3, 40 gives 2 and 0 gives 0.
                            int pageNo = (int) Math.ceil(data.getData().getCount() / 20D);
                            baseRefreshLayout.resultLoadData(items, data.getData().getList(), pageNo);
                        }
                    }

                    @Override
                    public void onJsonSuccess(int code, String msg, String strJson) {
                        // This reply path passes null rows and a null page count, like onFailure,
                        // so both end the load the same way.
                        baseRefreshLayout.resultLoadData(items, null, null);
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String strJson) {
                        baseRefreshLayout.resultLoadData(items, null, null);
                    }
                });
    }

    @OnClick({R.id.iv_titleLeft, R.id.tv_titleRight})
    public void onClick(View view) {
        // Quick repeat taps are dropped before the id is checked.
        if (!CustomClick.onClick()) {
            return;
        }
        // Only the back arrow acts: it closes the screen.
        if (view.getId() == R.id.iv_titleLeft) {
            finish();
        }
    }
}
