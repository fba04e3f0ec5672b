/*
 * Lists the games stored in the local game DAO, with swipe refresh, and leaves out this app's own
 * package. onCreate binds the views, creates the DAO and filters its rows through filterData. It
 * then wires a MultiTypeAdapter, which renders each GameManagerModel with a MineGameProvider, into
 * the refresh helper. A non-empty result is loaded with setData, and an empty one goes through
 * resultLoadData with an empty list and 0. start launches the screen from a given Context.
 */
package com.brasaren.gameapp.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.MineGameProvider;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.down.MineGameDao;
import com.brasaren.gameapp.model.GameManagerModel;
import com.brasaren.gameapp.view.hlrefresh.BaseRefreshLayout;
import com.brasaren.gameapp.view.hlrefresh.MVCSwipeRefreshHelper;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class MineGameListActivity extends ImmerseActivity {

    private final static String TAG = MineGameListActivity.class.getSimpleName();
    @BindView(R.id.iv_titleLeft)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;

    @BindView(R.id.recyclerView)
    RecyclerView recycler;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swrefresh;


    /**
     * The same list is passed to the adapter and to the helper's load calls, so both work on one
     * backing list.
     */
    private Items items = new Items();
    private MultiTypeAdapter multiTypeAdapter;
    BaseRefreshLayout baseRefreshLayout;
    private MineGameDao mineGameDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_game_list);
        // Binding must come before tvTitleName and ivTitleLeft are used, or those fields are still
        // null.
        ButterKnife.bind(this);
        tvTitleName.setText("我的游戏");
        // Created before filterData runs, because filterData reads its rows from it.
        mineGameDao = new MineGameDao(this);
        ivTitleLeft.setOnClickListener(view -> MineGameListActivity.this.onBackPressed());
        List<GameManagerModel> filterData = filterData();
        // The helper wraps the swipe layout and receives the adapter below before any data is
        // passed to it.
        baseRefreshLayout = new MVCSwipeRefreshHelper(swrefresh);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        multiTypeAdapter = new MultiTypeAdapter(items);
        multiTypeAdapter.register(GameManagerModel.class, new MineGameProvider(false));
        baseRefreshLayout.setAdapter(multiTypeAdapter);
        // filterData always returns a new list, so it is never null here, and the size check picks
        // the load path. For example, two remaining rows go to setData, and zero rows go to
        // resultLoadData.
        if (filterData != null && filterData.size() > 0) {
            baseRefreshLayout.setData(items, filterData);
        } else {
            baseRefreshLayout.resultLoadData(items, new ArrayList(), 0);
        }

    }

    /**
     * Copies the DAO rows, skipping those whose package name equals this app's. Rows with a null
     * package name are kept, because equals on the literal returns false for null. For example,
     * three rows with one for com.brasaren.gameapp give two.
     */
    private List<GameManagerModel> filterData() {
        List<GameManagerModel> gameManagerModels = mineGameDao.getGameData();
        List<GameManagerModel> data = new ArrayList<>();
        // If getGameData returned null, this loop would throw a NullPointerException.
        for (GameManagerModel item : gameManagerModels) {
            String s = "com.brasaren.gameapp";
            if (!s.equals(item.getPackageName())) {
                data.add(item);
            }
        }
        return data;
    }

    /**
     * 启动当前Activity
     *
     * @param mContext 上下文
     */
    public static void start(Context mContext) {
        mContext.startActivity(new Intent(mContext, MineGameListActivity.class));
    }
}
