/*
 * Renders each withdrawal amount option as a tile showing the amount in yuan and the matching bean
 * cost. The background depends on both the amount and the item's chosen flag. The list comes from
 * the constructor, and convert runs once per row: it formats the amount, then picks the drawable
 * by matching the formatted text.
 */
package com.brasaren.gameapp.ui.withdraw;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.QuotasModel;

import java.math.BigDecimal;
import java.util.List;

/**
 * 普通提现adapter
 */

public class ConventionalTixianAdapter extends BaseQuickAdapter<QuotasModel.DataBean.ButtonsBean, BaseViewHolder> {


    public ConventionalTixianAdapter(@Nullable List<QuotasModel.DataBean.ButtonsBean> data) {
        super(R.layout.adapter_withdrawal_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuotasModel.DataBean.ButtonsBean item) {
        final TextView view = helper.getView(R.id.text_view);
        // stripTrailingZeros plus toPlainString turns an amount of 5.00 into "5" and 30.50 into
        // "30.5", so the labels carry no trailing zeros, for example "5元".
        view.setText(new BigDecimal(item.getMoney()).stripTrailingZeros().toPlainString() + "元");
        // Both switches match the label text just set, so a case hits only when the stripped
        // amount is exactly 5, 30 or 50; an amount of 5.5 falls to default.
        if (item.isChoosed()) {
            //选择的
            switch (view.getText().toString()) {
                case "5元":
                    view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.new_tixian_choose_icon));
                    break;
                // "30元" has no break and falls through to the "50元" branch, so both amounts use
                // the VIP drawable.
                case "30元":

                case "50元":
                    view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.vip_choose_icon));
                    break;
                default:
                    view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.tixian_choose_icon));
                    break;
            }
        } else {
            //未选择的
            switch (view.getText().toString()) {
                case "5元":
                    view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.new_tixian_unchoose_icon));
                    break;
                case "30元":
                case "50元":
                    view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.vip_unchoose_icon));
                    break;
                default:
                    // Unchosen amounts other than 5, 30 and 50 get the plain shape background.
                    view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.e6_shape));
                    break;
            }
        }

        final TextView tvDou = helper.getView(R.id.tv_taidou);
        // The bean count is concatenated as is, so whatever getTitanBean returns appears verbatim
        // before 钛豆.
        tvDou.setText(item.getTitanBean() + "钛豆");
    }
}
