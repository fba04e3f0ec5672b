/*
 * Shows a list of withdrawal choices in which each row displays an amount in yuan and a background
 * chosen by the item's type. Clicks on the amount text pass the whole item to a listener set
 * through setOnItemClickListener.
 */
package com.brasaren.gameapp.ui.withdraw;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.TiXianChoose;

import java.math.BigDecimal;
import java.util.List;

public class WithdrawalChooseAdapter extends BaseQuickAdapter<TiXianChoose, BaseViewHolder> {
    public WithdrawalChooseAdapter(@Nullable List<TiXianChoose> data) {
        // Uses the same item layout as WithdrawalAdapter, so text_view and tv_taidou must exist in
        // it.
        super(R.layout.adapter_withdrawal_item, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, TiXianChoose item) {
        TextView text_view = helper.getView(R.id.text_view);
        // If getMomey does not parse as a number, the raw string is shown without the yuan suffix;
        // for example "2.50" is shown as "2.5元", while non-numeric text is shown unchanged.
        try {
            text_view.setText(new BigDecimal(item.getMomey()).stripTrailingZeros().toPlainString() + "元");
        } catch (NumberFormatException e) {
            text_view.setText(item.getMomey());
        }
        // A default background is set first so that types which set none, such as type 4, still
        // replace whatever a recycled row showed before.
        text_view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.e6_shape));
        TextView tvTaidou = helper.getView(R.id.tv_taidou);

        try {
            Math.ceil(Double.valueOf(item.getMomey()));
        } catch (NumberFormatException ignored) {
        }
        // Types 1 and 6 share a drawable, and 0 and 4 end up with the default background. Only
        // types outside 0 to 4 and 6 write text into tvTaidou, so for all other types that view
        // keeps whatever text it already had.
        switch (item.getType()) {
            case 0:
                text_view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.e6_shape));
                break;
            case 1:
                text_view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.viptx_type_second));
                break;
            case 2:
                text_view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.haiyoutx_type));
                break;
            case 3:
                text_view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.duihuantx_type));
                break;
            case 4:
                break;
            case 6:
                text_view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.viptx_type_second));
                break;
            default:
                tvTaidou.setText("提现");
                break;
        }
        // The click passes the bound item, not a position, so the receiver gets this row's data
        // directly. The listener has to be set before a row can be clicked.
        text_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(item);
            }
        });
    }

    private OnItemClickListener onItemClickListener;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public interface OnItemClickListener {
        void onItemClick(TiXianChoose item);
    }

}
