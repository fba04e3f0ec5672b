/*
 * Shows the member's goods exchange records as a paged list with pull-to-refresh. The refresh
 * helper drives loading and calls getPageData for each page. Each response is either added to the
 * shared items list, or shown as the empty view with a link to the shop. The title bar's extra
 * icon opens the record detail screen.
 */
package com.brasaren.gameapp.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.GoodsExchangeRecordProvider;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.model.ExchangeHistoryModel;
import com.brasaren.gameapp.model.ExchangeRecordData;
import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.view.hlrefresh.AdvRefreshListener;
import com.brasaren.gameapp.view.hlrefresh.BaseRefreshLayout;
import com.brasaren.gameapp.view.hlrefresh.MVCSwipeRefreshHelper;
import com.brasaren.gameapp.view.weight.RecyDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class MineExchangeRecordActivity extends ImmerseActivity implements AdvRefreshListener {

    @BindView(R.id.iv_titleLeft)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.iv_title_down)
    ImageView ivTitleDown;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_message_none)
    LinearLayout llMessageNone;
    @BindView(R.id.tv_goto_shop)
    TextView tvGotoShop;
    private int type;


    BaseRefreshLayout baseRefreshLayout;
    private MultiTypeAdapter multiTypeAdapter;
    private Items items = new Items();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_exchange_record);
        ButterKnife.bind(this);

        tvTitleName.setText(getResources().getString(R.string.exchange_record));
        ivTitleDown.setVisibility(View.VISIBLE);
        ivTitleDown.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.more_record));

        setupUI();
    }

    private void setupUI() {
        // The listener is set before refresh() so the first load can call getPageData. ListBean
        // rows are drawn by GoodsExchangeRecordProvider.
        baseRefreshLayout = new MVCSwipeRefreshHelper(swipeRefresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new RecyDecoration(R.drawable.recycler_divider));
        multiTypeAdapter = new MultiTypeAdapter(items);
        multiTypeAdapter.register(ExchangeRecordData.ListBean.class,new GoodsExchangeRecordProvider());
        baseRefreshLayout.setAdapter(multiTypeAdapter);
        baseRefreshLayout.setAdvRefreshListener(this);
        baseRefreshLayout.refresh ();
    }

    /**
     * 启动当前页面
     *
     * @param context 启动当前页面的头
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MineExchangeRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void getPageData(int page) {
        //兑换记录
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("memId", AppLoginControl.getMemId());
        params.put("page", page);
        // Page size is 20 here and must match the 20.0 divisor used for the page count below.
        params.put("offset", 20);

        RxVolley.jsonPost ("https://api.example/369GPM/query/getGoodsList", new HttpParam (params).getHttpParams (),
                new HttpCallbackUtil<ExchangeHistoryModel> (this, ExchangeHistoryModel.class) {
                    @Override
                    public void onDataSuccess(ExchangeHistoryModel data) {
                        Log.e("test兑换记录", new Gson().toJson(data));
                        // A null response, a null list or an empty list is treated as an empty
                        // page: an empty list with no page count is passed on and the empty view
                        // is shown.
                        if (data != null && data.getData().getList () != null && data.getData().getList () .size  () > 0) {
                            llMessageNone.setVisibility(View.GONE);
                            // Page count is the total divided by the page size, rounded up: 45
                            // records give 3 pages, 40 give 2.
                            int pageCount = (int) Math.ceil(data.getData().getCount() / 20.0);
                            baseRefreshLayout.resultLoadData (items, data.getData().getList(), pageCount);
                        } else {
                            baseRefreshLayout.resultLoadData (items, new ArrayList (), null);
                            llMessageNone.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(String errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                        // A failed request is shown like an empty result, so the empty view
                        // appears instead of a stale list.
                        baseRefreshLayout.resultLoadData (items, new ArrayList (), null);
                        llMessageNone.setVisibility(View.VISIBLE);
                    }
                });

    }

    @OnClick({R.id.iv_titleLeft, R.id.iv_title_down, R.id.tv_goto_shop})
    public void onViewClicked(View view) {
        // A click does nothing when CustomClick.onClick returns false.
        if (!CustomClick.onClick()) return;
        switch (view.getId()) {
            case R.id.iv_titleLeft:
                finish();
                break;
            case R.id.iv_title_down:
                RecordDetailActivity.start(mContext);
                break;
            case R.id.tv_goto_shop:
                // "Go to shop" opens MainActivity with argument 3.
                MainActivity.start(mContext, 3);
                break;
        }
    }

}
