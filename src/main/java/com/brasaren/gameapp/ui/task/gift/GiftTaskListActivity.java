/*
 * Shows a paged list of gifts fetched over HTTP, with pull-to-refresh and load-more. onCreate
 * binds the views, wires the listeners and starts a refresh. A refresh resets the page counter num
 * to 0; a load-more keeps it. Both go through getGiftList, which sends num as the offset. The
 * response callback drops any reply whose offset no longer matches num, then showGiftList replaces
 * or appends the rows, advances num and tells the adapter whether more pages may follow. Tapping a
 * row or one of its child views opens GiftDetailActivity with that gift's id.
 */
package com.brasaren.gameapp.ui.task.gift;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.kymjs.rxvolley.RxVolley;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.GameGiftAdapter;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.model.GameGiftModel;
import com.brasaren.gameapp.util.AppLoginControl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftTaskListActivity extends ImmerseActivity {

    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy; unbinding sets the bound view
     * fields back to null.
     */
    private Unbinder unbinder;
    @BindView(R.id.iv_titleLeft)
    ImageView ivLeft;
    @BindView(R.id.tv_titleName)
    TextView tvTitle;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private GameGiftAdapter gameGiftAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_task);
        // Must run before initViewEvent, because binding fills the @BindView fields that
        // initViewEvent uses.
        this.unbinder = ButterKnife.bind(this);
        initViewEvent();
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this call mSwipeRefreshLayout is null, so the HTTP callbacks test it for null
        // before touching it.
        this.unbinder.unbind();
    }

    private void initViewEvent() {
        tvTitle.setText("热门礼包");
        ivLeft.setOnClickListener(v -> onBackPressed());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        gameGiftAdapter = new GameGiftAdapter();
        mRecyclerView.setAdapter(gameGiftAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(this::onRefresh);

        gameGiftAdapter.bindToRecyclerView(mRecyclerView);
        // Load-more requests fetch the next page using the current value of num, without resetting
        // it.
        gameGiftAdapter.setOnLoadMoreListener(this::onLoadMoreRequested, mRecyclerView);
        // A tap on the row and a tap on any of its child views both open the same detail screen.
        gameGiftAdapter.setOnItemClickListener((adapter, view, position) -> showGiftDetail(position));
        gameGiftAdapter.setOnItemChildClickListener((adapter, view, position) -> showGiftDetail(position));
    }

    /**
     * Reads the model at the adapter position and passes its id, converted to a String, under the
     * "giftId" extra.
     */
    private void showGiftDetail(int position) {
        GameGiftModel gameGiftModel = gameGiftAdapter.getItem(position);
        Intent intent = new Intent(this.mActivity, GiftDetailActivity.class);
        intent.putExtra("giftId", String.valueOf(gameGiftModel.getId()));
        startActivity(intent);
    }

    /**
     * Counts the pages since the last refresh that returned at least one item, and is sent as the
     * request's offset. For example, a refresh that returns 20 rows sets it to 1, so the next
     * load-more sends offset 1.
     */
    private int num = 0;

    public void onRefresh() {
        num = 0;
        getGiftList();
    }

    public void onLoadMoreRequested() {
        getGiftList();
    }

    private void getGiftList() {
        Map<String, Object> map = new HashMap<>();
        map.put("appId", 0);
        map.put("memId", AppLoginControl.getMemId());
        // Snapshot of num taken when the request is built, so the callback can tell whether a
        // refresh has happened since.
        final int offset = num;
        map.put("offset", offset);
        // 20 rows per request; showGiftList uses the same 20 to decide whether another page may
        // exist.
        map.put("page", 20);
        RxVolley.jsonPost("https://game.gamehub.example/369GPM/query/gift", new HttpParam(map).getHttpParams(),
                new HttpCallbackUtil<GameGiftModel>(mContext, GameGiftModel.class) {
                    @Override
                    public void onDataSuccess(GameGiftModel model) {
                        // The spinner is stopped before the staleness check, so even a reply that
                        // is dropped ends the refresh animation.
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing())
                            mSwipeRefreshLayout.setRefreshing(false);
                        // A response to a request made before a later refresh no longer fits the list.
                        if (offset != num) return;
                        // Offset 0 means this reply belongs to a refresh, so the list is replaced;
                        // any other offset appends.
                        if (offset == 0) {
                            showGiftList(true, model.getData());
                        } else {
                            showGiftList(false, model.getData());
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        // A failed refresh only stops the spinner and keeps the rows already
                        // shown.
                        if (mSwipeRefreshLayout != null)
                            mSwipeRefreshLayout.setRefreshing(false);
                        // Only a failed load-more (offset above 0) tells the adapter that loading
                        // failed.
                        if (offset != 0)
                            gameGiftAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * isRefresh chooses between replacing and appending; a null list is treated as an empty page.
     */
    private void showGiftList(boolean isRefresh, List<GameGiftModel> modelList) {
        int pagerSize = modelList == null ? 0 : modelList.size();
        // An empty page leaves num unchanged, so the next load-more asks for the same offset
        // again.
        if (pagerSize > 0) num++;
        // A refresh replaces the list even when the page is empty or null.
        if (isRefresh) gameGiftAdapter.setNewData(modelList);
        else {
            if (pagerSize > 0) {
                gameGiftAdapter.addData(modelList);
            }
        }
        // A full page of 20 or more marks loading complete so further pages can be requested. A
        // short page, such as 7 rows or 0 rows, ends load-more.
        if (pagerSize >= 20) {
            gameGiftAdapter.loadMoreComplete();
        } else {
            gameGiftAdapter.loadMoreEnd();
        }
    }
}
