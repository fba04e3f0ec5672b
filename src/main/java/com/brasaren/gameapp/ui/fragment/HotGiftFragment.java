/*
 * Lists gifts in a pull-to-refresh list with load-more paging, fetched by a JSON POST to a gift
 * query service. onRefresh resets the counter num to 0 and onLoadMoreRequested keeps it; both call
 * getGiftList, which sends num as "offset" with a fixed "page" value of 20. On success, num == 0
 * selects replacing the adapter's rows, otherwise they are appended. showGiftList then raises num
 * after each non-empty batch, so num counts the batches received since the last refresh. Tapping a
 * row or one of its child views opens GiftDetailActivity for that gift, and a placeholder text
 * replaces the list when nothing can be shown.
 */
package com.brasaren.gameapp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.kymjs.rxvolley.RxVolley;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.GameGiftAdapter;
import com.brasaren.gameapp.base.AutoLazyFragment;
import com.brasaren.gameapp.model.GameGiftModel;
import com.brasaren.gameapp.ui.task.gift.GiftDetailActivity;
import com.brasaren.gameapp.util.AppLoginControl;

import java.util.HashMap;
import java.util.List;

public class HotGiftFragment extends AutoLazyFragment {

    Unbinder unbinder;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Placeholder shown instead of the list when there are no gifts to display.
     */
    TextView mTvDefaultPage;
    private GameGiftAdapter gameGiftAdapter;
    /**
     * Number of non-empty batches received since the last refresh; reset only by onRefresh and
     * sent as "offset".
     */
    private int num = 0;

    public static HotGiftFragment newInstance() {
        return new HotGiftFragment();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.common_refersh_list_layout);
        mTvDefaultPage = (TextView) findViewById(R.id.tv_default_page);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.mSwipeRefreshLayout);
        initViewEvent();
        onRefresh();
    }

    private void initViewEvent() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        gameGiftAdapter = new GameGiftAdapter();
        mRecyclerView.setAdapter(gameGiftAdapter);
        // Swipe gesture and load-more both end in getGiftList, differing only in whether num is
        // reset first.
        mSwipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        gameGiftAdapter.bindToRecyclerView(mRecyclerView);
        gameGiftAdapter.setOnLoadMoreListener(this::onLoadMoreRequested, mRecyclerView);

        // A tap on the row and a tap on its child views both lead to the same detail screen.
        gameGiftAdapter.setOnItemClickListener((adapter, view, position) -> {
            showGiftDetail(position);
        });
        gameGiftAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            showGiftDetail(position);
        });
    }

    private void showGiftDetail(int position) {
        GameGiftModel gameGiftModel = gameGiftAdapter.getItem(position);
        Intent intent = new Intent(getActivity(), GiftDetailActivity.class);
        // The id is passed as a String extra under "giftId".
        intent.putExtra("giftId", String.valueOf(gameGiftModel.getId()));
        startActivity(intent);
    }

    public void onRefresh() {
        // Resetting num makes the response replace the list instead of appending to it.
        num = 0;
        getGiftList();
    }

    public void onLoadMoreRequested() {
        getGiftList();
    }

    private void getGiftList() {
        String url = "https://game.api.example/369GPM/query/gift";
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", 0);
        // Sends appId 0 and the logged-in member id with each query.
        params.put("memId", AppLoginControl.getMemId());
        params.put("offset", num);
        params.put("page", 20);
        RxVolley.jsonPost(url, new HttpParam(params).getHttpParams(), new HttpCallbackUtil<GameGiftModel>(mContext, GameGiftModel.class) {
            @Override
            public void onDataSuccess(GameGiftModel data) {
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // num is read here before showGiftList increments it, so it still tells a refresh
                // from a load-more.
                if (num == 0) {
                    showGiftList(true, data.getData());
                } else {
                    showGiftList(false, data.getData());
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                if (mSwipeRefreshLayout != null)
                    mSwipeRefreshLayout.setRefreshing(false);
                // After a failed load-more the adapter is told it failed; after a failed refresh
                // only the spinner stops.
                if (num != 0)
                    gameGiftAdapter.loadMoreFail();
                // Shows the placeholder only if no rows remain, so a failed refresh keeps the rows
                // already loaded.
                if (gameGiftAdapter.getItemCount() == 0) {
                    mTvDefaultPage.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    mTvDefaultPage.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void showGiftList(boolean refresh, List<GameGiftModel> data) {
        // A null or empty batch leaves num unchanged. After a refresh it shows the placeholder;
        // on load-more it ends loading and keeps the rows already shown.
        if (data != null && !data.isEmpty()) {
            mTvDefaultPage.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // Only a non-empty batch advances num, so an empty reply keeps the next request at the
            // same offset.
            num++;
            int loadCount = 0;
            if (data != null) {
                loadCount = data.size();
            }
            if (refresh) {
                gameGiftAdapter.setNewData(data);
            } else {
                if (loadCount > 0) {
                    gameGiftAdapter.addData(data);
                }
            }
            // A full batch of 20 (the "page" value sent) leaves load-more open; for example 7 rows
            // end it, while 20 rows allow another request.
            if (loadCount >= 20) {
                gameGiftAdapter.loadMoreComplete();
            } else {
                gameGiftAdapter.loadMoreEnd();
            }
        } else if (!refresh) {
            gameGiftAdapter.loadMoreEnd();
        } else {
            mTvDefaultPage.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }
}
