/*
 * Shows a paged list of games filtered by a type id. The item type GameBean is registered with
 * DealUsePlayViewProvider. The start overload with arguments passes a title and typeid, which
 * setupUI reads before the first refresh. MVCSwipeRefreshHelper then calls getPageData with a page
 * number, and the request to deal/account/game_list fetches 20 items at a time. The callbacks
 * report the items and the total page count through resultLoadData. Both header buttons close the
 * screen.
 */
package com.brasaren.gameapp.ui.transaction;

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

import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.DealUsePlayViewProvider;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.GameBean;
import com.brasaren.gameapp.model.MyGameBean;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.view.hlrefresh.AdvRefreshListener;
import com.brasaren.gameapp.view.hlrefresh.BaseRefreshLayout;
import com.brasaren.gameapp.view.hlrefresh.MVCSwipeRefreshHelper;

import java.util.ArrayList;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class TransSaleAccountActivity extends ImmerseActivity implements AdvRefreshListener {
    @BindView(R.id.iv_titleLeft)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swrefresh)
    SwipeRefreshLayout swrefresh;
    private MultiTypeAdapter multiTypeAdapter;
    /**
     * The type filter from the intent, sent as the typeid parameter with every page request.
     */
    private String typeid;
    private Items items = new Items();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_list);
        ButterKnife.bind(this);
        setupUI();
    }

    private void setupUI() {
        tvTitleName.setText(getIntent().getStringExtra("title"));
        typeid = getIntent().getStringExtra("typeid");
        // The helper gets its adapter and listener before refresh(), because refresh() at once
        // triggers getPageData. Here this happens once, when the activity is created.
        baseRefreshLayout = new MVCSwipeRefreshHelper(swrefresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        multiTypeAdapter = new MultiTypeAdapter(items);
        multiTypeAdapter.register(GameBean.class, new DealUsePlayViewProvider());
        baseRefreshLayout.setAdapter(multiTypeAdapter);
        baseRefreshLayout.setAdvRefreshListener(this);
        baseRefreshLayout.refresh();
    }

    /**
     * The field is declared after setupUI but assigned inside it. The callbacks in getPageData
     * report their results through it.
     */
    BaseRefreshLayout baseRefreshLayout;

    @Override
    public void getPageData(final int requestPageNo) {
        HttpParams httpParams = AppApi.getCommonHttpParams("deal/account/game_list");
        httpParams.put("typeid", typeid);
        httpParams.put("page", requestPageNo);
        // The page size of 20 must match the 20.0 divisor used below for the page count to be
        // correct.
        httpParams.put("offset", 20);
        NetRequest.request(this).setParams(httpParams).get(AppApi.getUrl("deal/account/game_list"), new HttpJsonCallBackDialog<MyGameBean>() {
            @Override
            public void onDataSuccess(MyGameBean data) {
                if (data != null && data.getData() != null && data.getData().getList() != null) {
                    // The page count is rounded up. For example, a count of 45 gives 45 / 20.0 =
                    // 2.25, so 3 pages; 40 gives exactly 2; 0 gives 0.
                    int totalPage = (int) Math.ceil(data.getData().getCount() / 20.0d);
                    baseRefreshLayout.resultLoadData(items, data.getData().getList(), totalPage);
                } else {
                    // When the data is missing, requestPageNo - 1 is reported as the page value,
                    // so page 3 gives 2.
                    baseRefreshLayout.resultLoadData(items, new ArrayList(), requestPageNo - 1);
                }
            }

            @Override
            public void onJsonSuccess(int errorNo, String strMsg, String json) {
                // onJsonSuccess reports null for both the list and the page value, the same as
                // onFailure.
                baseRefreshLayout.resultLoadData(items, null, null);
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String json) {
                baseRefreshLayout.resultLoadData(items, null, null);
            }
        });
    }

    /**
     * This overload puts no extras in the intent, so getStringExtra returns null for both title
     * and typeid.
     */
    public static void start(Context context) {
        Intent in = new Intent(context, TransSaleAccountActivity.class);
        context.startActivity(in);
    }

    public static void start(Context context, String title, String typeId) {
        Intent in = new Intent(context, TransSaleAccountActivity.class);
        in.putExtra("title", title);
        in.putExtra("typeid", typeId);
        context.startActivity(in);
    }


    @OnClick({R.id.iv_titleLeft, R.id.tv_titleRight})
    public void onClick(View view) {
        if (!CustomClick.onClick()) {
            return;
        }
        // tv_titleRight falls through to the same finish() as the back arrow.
        switch (view.getId()) {
            case R.id.tv_titleRight:
            case R.id.iv_titleLeft:
                this.finish();
                break;
        }
    }
}
