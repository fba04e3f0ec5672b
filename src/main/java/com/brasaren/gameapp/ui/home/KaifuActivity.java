/*
 * Lists the server entries for one game in a two-column grid. The game id arrives as the "gameId"
 * extra written by start, and couponCurrency fetches the game detail for it. The same request runs
 * on create, on pull-to-refresh and from onLoadMoreRequested. Its callback replaces the whole
 * adapter list with the detail's server list and switches between the list and the loadInfo
 * placeholder.
 */
package com.brasaren.gameapp.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.GDKaifuAdapter;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.GameDetail;
import com.brasaren.gameapp.model.StartServerInfo;

import java.util.ArrayList;
import java.util.List;

public class KaifuActivity extends ImmerseActivity {

    @BindView(R.id.iv_titleLeft)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecyclerView;
    @BindView(R.id.load_info)
    LinearLayout loadInfo;
    /**
     * Holds the last server list received; each successful response replaces the reference rather
     * than adding to it.
     */
    private List<StartServerInfo> kaifuList = new ArrayList<>();
    private GDKaifuAdapter adapter;
    private String gameId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diyongquan);
        ButterKnife.bind(this);
        tvTitleName.setText("新区开服");
        gameId = getIntent().getStringExtra("gameId");
        // initViewEvents runs first so the adapter and the refresh listener exist before any
        // response can arrive.
        initViewEvents();
        couponCurrency();

    }

    @OnClick(R.id.iv_titleLeft)
    public void onViewClicked() {
        finish();
    }

    private void initViewEvents() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new GDKaifuAdapter();
        mRecyclerView.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(() -> couponCurrency());
    }

    /**
     * Re-runs the full request instead of fetching a further page, then switches load-more off and
     * marks the current load finished.
     */
    public void onLoadMoreRequested() {
        couponCurrency();
        adapter.setEnableLoadMore(false);
        adapter.loadMoreComplete();
    }

    private void couponCurrency() {
        HttpParams httpParams = AppApi.getCommonHttpParams("game/detail");
        // If the extra was absent, gameId is null and String.valueOf sends the text "null" as
        // gameid.
        httpParams.put("gameid", String.valueOf(gameId));
        NetRequest.request(this)
                .setParams(httpParams)
                .get(AppApi.getUrl("game/detail"), new HttpJsonCallBackDialog<GameDetail>() {
                    @Override
                    public void onDataSuccess(GameDetail response) {
                        // Stops the pull-to-refresh spinner whether or not the load came from a
                        // swipe; the check skips the call when no spinner is showing.
                        if (swipeRefresh.isRefreshing()) {
                            swipeRefresh.setRefreshing(false);
                        }
                        // Only a missing response, data or server list shows the placeholder; an
                        // empty but non-null list still shows the RecyclerView, just with no
                        // items.
                        if (response != null && response.getData() != null && response.getData().getSerlist() != null) {
                            kaifuList = response.getData().getSerlist();
                            adapter.setNewData(kaifuList);
                            loadInfo.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            loadInfo.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onFailure(int errorCode, String msg, String errorLog) {
                        // Any failure shows the placeholder and hides the list, even if earlier
                        // data had loaded.
                        if (swipeRefresh.isRefreshing()) {
                            swipeRefresh.setRefreshing(false);
                        }
                        loadInfo.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onJsonSuccess(int code, String msg, String strJson) {


                    }

                });
    }

    /**
     * Entry point for other screens: the id passed here is read back in onCreate under the same
     * key.
     */
    public static void start(Context context, String gameId) {
        Intent intent = new Intent(context, KaifuActivity.class);
        intent.putExtra("gameId", gameId);
        context.startActivity(intent);

    }
}
