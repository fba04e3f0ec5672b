/*
 * Binds each amount button of the quota data into an item_tixian cell, showing its money followed
 * by "元", its cost followed by "钛豆", and a money label styled by whether the item is chosen.
 */
package com.brasaren.gameapp.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.QuotasModel;

public class TixianAdapter extends BaseQuickAdapter<QuotasModel.DataBean.ButtonsBean, BaseViewHolder> {
    public TixianAdapter() {
        super(R.layout.item_tixian, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuotasModel.DataBean.ButtonsBean item) {
        helper.setText(R.id.tixian_money, item.getMoney() + "元");
        TextView TvMoney = helper.getView(R.id.tixian_money);

        TextView tvdescribe = helper.getView(R.id.tv_describe);
        tvdescribe.setText(item.getTitanBean() + "钛豆");

        // Both branches set the background and the text colour, so a recycled cell never keeps the
        // look of the item it showed before; the chosen flag is read only at bind time, so a
        // changed flag shows after the row is notified.
        if (item.isChoosed()) {
            TvMoney.setBackgroundResource(R.drawable.bg_feedback_s);
            TvMoney.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            TvMoney.setBackgroundResource(R.drawable.bg_tixian);
            TvMoney.setTextColor(mContext.getResources().getColor(R.color.bg_green));
        }
    }
}
