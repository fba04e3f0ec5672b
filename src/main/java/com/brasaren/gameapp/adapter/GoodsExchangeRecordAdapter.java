/*
 * Binds exchange-record entries into item_goods_record rows of a quick adapter. Each row shows the
 * creation time, an exchange title, the price as a deduction and a shipping status text.
 */
package com.brasaren.gameapp.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.ExchangeRecordData;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GoodsExchangeRecordAdapter extends BaseQuickAdapter<ExchangeRecordData.ListBean,BaseViewHolder> {

    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public GoodsExchangeRecordAdapter() {
        super(R.layout.item_goods_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeRecordData.ListBean item) {
        // Status codes 1, 2 and 3 map to not shipped, shipped and shipping failed; any other code
        // leaves the status text empty.
        String status = "";
        switch (item.getShippingStatus()){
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
        // createTime is in seconds and the 1000L factor does the multiply in long, so the int
        // cannot overflow; for example 1600000000 becomes 1600000000000 ms. The price gets a
        // leading minus, so 50 shows as "-50".
        helper.setText(R.id.tv_time,sdf.format(new Date(item.getCreateTime()*1000L)))
        .setText(R.id.tv_title,String.format("兑换 %s",item.getGoods_name()))
        .setText(R.id.tv_score, String.format("-%s", item.getPtbPrice()))
        .setText(R.id.tv_status,status);
    }
}
