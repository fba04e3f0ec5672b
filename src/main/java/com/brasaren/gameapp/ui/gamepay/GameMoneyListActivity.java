/*
 * Lists the member's game-currency balances through a paging helper. onCreate wires the
 * RecyclerView, a MultiTypeAdapter over the shared items list and an MVCSwipeRefreshHelper,
 * registers this activity as the helper's listener and starts a refresh. getPageData is the
 * listener method that asks the server for one page. It hands each reply back with resultLoadData
 * together with the same items list, so the helper and the adapter work on one collection.
 * GameMoneyViewProvider draws every GameMoney row the adapter holds.
 */
package com.brasaren.gameapp.ui.gamepay;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.liang530.utils.GlideDisplay;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.view.hlrefresh.AdvRefreshListener;
import com.brasaren.gameapp.view.hlrefresh.BaseRefreshLayout;
import com.brasaren.gameapp.view.hlrefresh.MVCSwipeRefreshHelper;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewProvider;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 游戏币: the member's game currency in each game, from "user/game/gmlist", 20 a page with
 * pull-to-refresh and load-more. Each row shows the game's icon, name and balance.
 */
public class GameMoneyListActivity extends ImmerseActivity implements AdvRefreshListener {
    @BindView(R.id.iv_titleLeft)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.tv_titleRight)
    TextView tvTitleRight;
    @BindView(R.id.activity_game_money_list)
    LinearLayout activityGameMoneyList;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swrefresh)
    SwipeRefreshLayout swrefresh;

    /**
     * Owns the refresh and load-more state; every reply, good or failed, must be reported to it
     * through resultLoadData.
     */
    private BaseRefreshLayout baseRefreshLayout;
    /**
     * The adapter's only data source, passed again with each resultLoadData call so new rows land
     * in the list the adapter shows.
     */
    private Items items = new Items();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_money_list);
        ButterKnife.bind(this);
        tvTitleName.setText("游戏币");
        tvTitleRight.setVisibility(View.GONE);
        // The helper wraps the bound SwipeRefreshLayout; the RecyclerView is not handed to it
        // here, only the adapter below.
        baseRefreshLayout = new MVCSwipeRefreshHelper(swrefresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(items);
        // Without this registration the adapter has no provider for GameMoney items and cannot
        // bind the rows.
        multiTypeAdapter.register(GameMoney.class, new GameMoneyViewProvider());
        baseRefreshLayout.setAdapter(multiTypeAdapter);
        baseRefreshLayout.setAdvRefreshListener(this);
        // Comes last, after the adapter and the listener are set, so the first load has both in
        // place.
        baseRefreshLayout.refresh();
    }

    @Override
    public void getPageData(final int requestPageNo) {
        HttpParams params = AppApi.getCommonHttpParams("user/game/gmlist");
        params.put("page", requestPageNo);
        // The page size here and the divisor of 20 below must stay equal, or the page count will
        // not match the pages the server returns.
        params.put("offset", 20);
        NetRequest.request(this)
                .setParams(params)
                .get(AppApi.getUrl("user/game/gmlist"), new HttpJsonCallBackDialog<GameMoneyList>() {
                    @Override
                    public void onDataSuccess(GameMoneyList data) {
                        // An empty or partial reply is reported as an empty page with a page count
                        // one below the requested page, e.g. asking for page 3 reports 2.
                        if (data == null || data.data == null || data.data.list == null) {
                            baseRefreshLayout.resultLoadData(items, new ArrayList(), requestPageNo - 1);
                        } else {
                            // Total pages from the row count: count 45 gives 45 / 20.0 = 2.25,
                            // rounded up to 3; count 0 gives 0.
                            int pageNo = (int) Math.ceil(data.data.count / 20D);
                            baseRefreshLayout.resultLoadData(items, data.data.list, pageNo);
                        }
                    }

                    @Override
                    public void onJsonSuccess(int code, String msg, String strJson) {
                        // This callback also reports to the helper, with no rows and no page
                        // count, so the refresh state is closed the same way as in onFailure.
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
        // When CustomClick.onClick() returns false the click is dropped entirely.
        if (!CustomClick.onClick()) {
            return;
        }
        // Only the back arrow acts; the right title view is hidden in onCreate and has no branch
        // here.
        if (view.getId() == R.id.iv_titleLeft) {
            finish();
        }
    }

    /**
     * Reply of "user/game/gmlist": {code, msg, data: {count, list: [...]}}.
     */
    static class GameMoneyList {
        /**
         * Stays null when the reply has no data object, which onDataSuccess checks before reading
         * count and list.
         */
        Data data;

        static class Data {
            int count;
            List<GameMoney> list;
        }
    }

    /**
     * One game and the member's balance of its currency.
     */
    static class GameMoney {
        String gameid;
        String gamename;
        String icon;
        /**
         * A string shown as received, with no number formatting.
         */
        String remain;
    }

    static class GameMoneyViewProvider extends ItemViewProvider<GameMoney, GameMoneyViewProvider.ViewHolder> {
        @NonNull
        @Override
        protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new ViewHolder(inflater.inflate(R.layout.item_game_money, parent, false));
        }

        @Override
        protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GameMoney item) {
            // R.mipmap.ic_launcher is the image passed for rows whose icon cannot be shown.
            GlideDisplay.display(holder.ivIcon, item.icon, R.mipmap.ic_launcher);
            holder.tvGameName.setText(item.gamename);
            holder.tvRemain.setText(item.remain);
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            ImageView ivIcon;
            TextView tvGameName;
            TextView tvRemain;

            /**
             * Views are looked up by id here rather than with ButterKnife, once per holder, so
             * binding a row only sets values.
             */
            ViewHolder(View itemView) {
                super(itemView);
                ivIcon = itemView.findViewById(R.id.iv_icon);
                tvGameName = itemView.findViewById(R.id.tv_game_name);
                tvRemain = itemView.findViewById(R.id.tv_remain);
            }
        }
    }
}
