/*
 * Shows one exchange record, passed in through an Intent, as a read-only detail screen. start
 * packs the record under the key "data", and onCreate inflates the layout and binds views. setupUI
 * then reads the record back, shows or hides the address and mobile rows, and fills in the text
 * fields. Tapping the title's left icon closes the screen.
 */
package com.brasaren.gameapp.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.model.ExchangeRecordData;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *   兑换详情：
 * */
public class GoodsExchangeDetailActivity extends ImmerseActivity {
    @BindView(R.id.iv_titleLeft)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.tv_titleRight)
    TextView tvTitleRight;
    @BindView(R.id.huo_sdk_rl_title)
    RelativeLayout huoSdkRlTitle;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.ll_mobile)
    LinearLayout llMobile;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_note)
    TextView tvNote;
    /**
     * Record read from the launching Intent in setupUI; it is null when no record was passed, and
     * then only the title is set.
     */
    ExchangeRecordData.ListBean data;

    /**
     * The record travels under the same "data" key that setupUI reads with getSerializableExtra,
     * so the two keys must stay in step.
     */
    public static void start(Context context, ExchangeRecordData.ListBean data){
        Intent starter = new Intent(context, GoodsExchangeDetailActivity.class);
        starter.putExtra("data",data);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_exchange_detail);
        // Binding must come after setContentView, because the view lookups search the inflated
        // layout.
        ButterKnife.bind(this);
        setupUI();
    }

    private void setupUI() {
        Intent intent = getIntent();
        if (intent != null) {
            data = (ExchangeRecordData.ListBean) intent.getSerializableExtra("data");
        }

        tvTitleName.setText("商品详情");
        if(data == null){
            return;
        }

        // Only the values 1 and 2 change the address and mobile rows; any other value leaves them
        // as the layout declares.
        if (data.getIsReal() == 1){
            llAddress.setVisibility(View.GONE);
            llMobile.setVisibility(View.GONE);
        } else if (data.getIsReal() == 2) {
            llAddress.setVisibility(View.VISIBLE);
            llMobile.setVisibility(View.VISIBLE);
        }

        tvOrderId.setText(data.getOrderId());
        tvAddress.setText(data.getAddress());
        tvGoodsName.setText(data.getGoods_name()+"*"+data.getNum());
        tvMobile.setText(data.getMobile());
        tvNote.setText(data.getNote());

        tvPrice.setText(data.getPtbPrice()+"");
        // Creation time is taken as seconds and multiplied by a long literal, so the milliseconds
        // are computed in long arithmetic; 90 becomes 90000 ms. The result is formatted in the
        // default locale and time zone.
        tvTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(data.getCreateTime() * 1000L)));


        // Shipping status codes 1 to 3 map to fixed labels; any other code leaves the status text
        // empty.
        String statusName = "";
        switch (data.getShippingStatus()){
            case 1:
                statusName = "未发货";
                break;
            case 2:
                statusName = "已发货";
                break;
            case 3:
                statusName = "发货失败";
                break;
        }
        tvStatus.setText(statusName);

    }


    @OnClick(R.id.iv_titleLeft)
    public void onClick() {
        finish();
    }
}
