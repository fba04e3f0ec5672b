/*
 * Binds usage records, each row showing its source as the title, its creation time as a date, and
 * the amount used as a negative count with a unit. A null item leaves the row's views untouched.
 */
package com.brasaren.gameapp.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.CashCollectionModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class UsageRecordAdapter extends BaseQuickAdapter<CashCollectionModel.DataBeanX.DataBean,BaseViewHolder> {

    public UsageRecordAdapter(@Nullable List<CashCollectionModel.DataBeanX.DataBean> data) {
        super(R.layout.item_cash_collection,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashCollectionModel.DataBeanX.DataBean item) {
        if (item!=null){
            // An empty or null source is written as "" rather than skipped, so a recycled row does
            // not keep the previous record's title.
            if (!TextUtils.isEmpty(item.getSource())){
                helper.setText(R.id.text_title,item.getSource());
            }else {
                helper.setText(R.id.text_title,"");
            }
            // createTime is in seconds. The 1000L keeps the product in long, for example
            // 1,600,000,000 s becomes 1,600,000,000,000 ms. A zero or negative time clears
            // text_info.
            if (item.getCreateTime()>0){
                // No time zone is set on the formatter, so it uses the device's default zone.
                SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                helper.setText(R.id.text_info,format.format(new Date(item.getCreateTime()*1000L)));
            }else {
                helper.setText(R.id.text_info,"");
            }
            // A positive num shows as a deduction with the unit, so 3 becomes "-3张"; zero or less
            // shows just "0".
            if (item.getNum()>0){
                helper.setText(R.id.text_count,"-"+String.valueOf(item.getNum())+"张");
            }else {
                helper.setText(R.id.text_count,"0");
            }
        }
    }
}
