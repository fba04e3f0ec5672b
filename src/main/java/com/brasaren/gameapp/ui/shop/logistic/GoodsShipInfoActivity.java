/*
 * Sets up the list and adapter first, so the empty list is in place even when the record extra is
 * missing and nothing else loads. With a record, the header is filled from it, and its order id
 * drives a single jsonPost to the logistics endpoint. The steps in the reply go straight into the
 * adapter.
 */
package com.brasaren.gameapp.ui.shop.logistic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.kymjs.rxvolley.RxVolley;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.LogisticsAdapter;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.model.BaseModel;
import com.brasaren.gameapp.model.ExchangeRecordData;
import com.brasaren.gameapp.model.ShipListModel;
import com.brasaren.gameapp.util.AppLoginControl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 物流信息 of one exchange record: the record's goods, order number and shipping state, then the
 * shipment steps of its order from "query/logistics", newest first (LogisticsAdapter highlights
 * row 0).
 */
public class GoodsShipInfoActivity extends ImmerseActivity {

    /**
     * Created in onCreate before any request is sent, so the response callback can reach it.
     */
    private LogisticsAdapter adapter;

    /**
     * The record travels under "data", as for GoodsExchangeDetailActivity.
     */
    public static void start(Context context, ExchangeRecordData.ListBean data) {
        Intent starter = new Intent(context, GoodsShipInfoActivity.class);
        starter.putExtra("data", data);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_ship_info);
        TextView tvTitleName = findViewById(R.id.tv_titleName);
        tvTitleName.setText("物流信息");
        findViewById(R.id.iv_titleLeft).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LogisticsAdapter(this);
        recyclerView.setAdapter(adapter);

        // Cast to the same type that start() stores; a missing extra gives null.
        ExchangeRecordData.ListBean data = (ExchangeRecordData.ListBean) getIntent().getSerializableExtra("data");
        // Without a record the screen keeps its empty list and sends no request.
        if (data == null) {
            return;
        }
        TextView tvGoodsName = findViewById(R.id.tv_goods_name);
        TextView tvOrderId = findViewById(R.id.tv_order_id);
        TextView tvStatus = findViewById(R.id.tv_status);
        tvGoodsName.setText(data.getGoods_name());
        tvOrderId.setText(data.getOrderId());
        // Status codes 1, 2 and 3 map to 未发货, 已发货 and 发货失败; any other value leaves the status text
        // empty.
        String status = "";
        switch (data.getShippingStatus()) {
            case 1:
                status = "未发货";
                break;
            case 2:
                status = "已发货";
                break;
            case 3:
                status = "发货失败";
                break;
        }
        tvStatus.setText(status);
        getShipInfo(data.getOrderId());
    }

    /**
     * Posts the member id and the order id. A null model leaves the list unchanged, while a model
     * whose data is null is passed to setData as it is.
     */
    private void getShipInfo(String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("memId", AppLoginControl.getMemId());
        params.put("orderId", orderId);
        RxVolley.jsonPost("https://api.example/369GPM/query/logistics", new HttpParam(params).getHttpParams(),
                new HttpCallbackUtil<ShipInfoModel>(this, ShipInfoModel.class) {
                    @Override
                    public void onDataSuccess(ShipInfoModel model) {
                        if (model != null) {
                            adapter.setData(model.data);
                        }
                    }
                });
    }

    /**
     * Reply of "query/logistics": result "01" and the steps in data.
     */
    static class ShipInfoModel extends BaseModel {
        /**
         * Handed to LogisticsAdapter.setData without sorting or filtering.
         */
        List<ShipListModel> data;
    }
}
