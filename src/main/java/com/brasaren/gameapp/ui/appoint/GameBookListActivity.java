/*
 * Lists games open for reservation: setupUI wires a multi-type adapter over items into a
 * swipe-refresh helper and starts a refresh, and page loads come back through getPageData, which
 * fills the list from getTestData. items is shared by the adapter and resultLoadData, so the
 * helper changes the list the adapter draws.
 */
package com.brasaren.gameapp.ui.appoint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.ItemNewGameBookingViewProvider;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.model.GameBean;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.view.hlrefresh.AdvRefreshListener;
import com.brasaren.gameapp.view.hlrefresh.BaseRefreshLayout;
import com.brasaren.gameapp.view.hlrefresh.MVCSwipeRefreshHelper;
import com.brasaren.gameapp.view.weight.RecyDecoration;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 新游预约列表
 */
public class GameBookListActivity extends ImmerseActivity implements AdvRefreshListener {

    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.iv_title_down)
    ImageView ivTitleDown;
    @BindView(R.id.swrefresh)
    SwipeRefreshLayout swrefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Wraps swrefresh; set up in setupUI and used again by getTestData to deliver results.
     */
    BaseRefreshLayout baseRefreshLayout;
    Items items = new Items();
    private MultiTypeAdapter multiTypeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_book_list);
        ButterKnife.bind(this);
        setupUI();
    }

    private void setupUI() {
        tvTitleName.setText("新游预约");

        ivTitleDown.setVisibility(View.VISIBLE);
        ivTitleDown.setImageResource(R.mipmap.icon_xinyoulibao);

        baseRefreshLayout = new MVCSwipeRefreshHelper(swrefresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new RecyDecoration(R.drawable.recycler_game_divider));

        multiTypeAdapter = new MultiTypeAdapter(items);
        // GameBean entries are drawn by ItemNewGameBookingViewProvider; no other item type is
        // registered.
        multiTypeAdapter.register(GameBean.class, new ItemNewGameBookingViewProvider());

        // Refresh comes last, after the adapter and this listener are in place.
        baseRefreshLayout.setAdapter(multiTypeAdapter);
        baseRefreshLayout.setAdvRefreshListener(this);
        baseRefreshLayout.refresh();
    }

    @OnClick({R.id.iv_titleLeft, R.id.iv_title_down})
    public void actionClick(View v) {
        // A false result from CustomClick.onClick drops the click; only the back icon has an
        // action, closing the screen.
        if (!CustomClick.onClick()) return;
        if (v.getId() == R.id.iv_titleLeft) {
            finish();
        }
    }

    @Override
    public void getPageData(int page) {
        getTestData();
    }

    /**
     * Adds one GameBean ten times, so all ten rows share a single object and a change to it shows
     * in each; every row carries the same icon, name and two images.
     */
    private void getTestData() {
        List<GameBean> mItems = new ArrayList<>();
        GameBean gameBean = new GameBean();

        gameBean.setIcon("https://gss1.bdstatic.com/-vo3dSag_xI4khGkpoWK1HF6hhy/baike/w%3D268%3Bg%3D0/sign=8fa6745028738bd4c421b53799b0e0eb/3b292df5e0fe9925e92362dd32a85edf8db1710b.jpg");
        gameBean.setGamename("王者荣耀");
        gameBean.setBookcount(1000);
        gameBean.setIsbook(0);
        ArrayList<String> images = new ArrayList<>();
        images.add("https://gss3.bdstatic.com/7Po3dSag_xI4khGkpoWK1HF6hhy/baike/s%3D220/sign=a7ce5b8204f3d7ca08f63874c21ebe3c/ac345982b2b7d0a233181821c3ef76094a369abc.jpg");
        images.add("https://gss2.bdstatic.com/-fo3dSag_xI4khGkpoWK1HF6hhy/baike/s%3D220/sign=ec3cceee1cd5ad6eaef963e8b1cb39a3/8b82b9014a90f6034daa696d3e12b31bb051ed86.jpg");
        gameBean.setImage(images);
        for (int i = 0; i < 10; i++) {
            mItems.add(gameBean);
        }
        // Results go to the helper along with the shared items list rather than straight into the
        // adapter.
        baseRefreshLayout.resultLoadData(items, mItems, Integer.valueOf(1));

    }

    /**
     * No extras are needed to open this screen.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, GameBookListActivity.class));
    }
}
