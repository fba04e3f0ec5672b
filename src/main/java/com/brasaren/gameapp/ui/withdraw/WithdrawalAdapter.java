/*
 * Shows one row per withdrawal option, with the bean amount on the left and money in yuan, and
 * marks the selected row using a position-to-Boolean map supplied by the caller. Clicking a row's
 * amount text reports that row's current position to an optional listener. The caller changes the
 * selection by passing a new map to setMap, which redraws every row.
 */
package com.brasaren.gameapp.ui.withdraw;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.WithdrawalBean;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class WithdrawalAdapter extends BaseQuickAdapter<WithdrawalBean.DataBean.MsgBean, BaseViewHolder> {
    public WithdrawalAdapter(@Nullable List<WithdrawalBean.DataBean.MsgBean> data, Map<Integer, Boolean> map) {
        // Every row uses the same item layout, which must contain text_view and tv_taidou.
        super(R.layout.adapter_withdrawal_item, data);
        this.map = map;
    }


    @Override
    protected void convert(BaseViewHolder helper, WithdrawalBean.DataBean.MsgBean item) {
        TextView text_view = helper.getView(R.id.text_view);
        // The selection flag is looked up by the row's current adapter position, so the map needs
        // one entry for each position on screen.
        Boolean b = map.get(helper.getAdapterPosition());
        if (b) {
            // A status of "1" chooses the "new" drawable set; the four branches cover selected or
            // not, crossed with status "1" or any other value.
            if ("1".equals(item.getStatus())) {
                text_view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.new_tixian_choose_icon));
            } else {
                text_view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.tixian_choose_icon));
            }
        } else {
            if ("1".equals(item.getStatus())) {
                text_view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.new_tixian_unchoose_icon));
            } else {
                text_view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.e6_shape));
            }
        }
        // stripTrailingZeros plus toPlainString removes needless zeros without using exponent
        // notation: "10.50" becomes "10.5", and "100" stays "100" instead of "1E+2".
        helper.<TextView>getView(R.id.tv_taidou).setText(new BigDecimal(item.getTai()).stripTrailingZeros().toPlainString() + "钛豆");
        text_view.setText(new BigDecimal(item.getMoney()).stripTrailingZeros().toPlainString() + "元");
        // The position is read when the click happens, not when the row is bound, so the listener
        // gets the row's current position. A null listener is skipped.
        text_view.setOnClickListener(v -> {
            if (onItemClickListener != null)
                onItemClickListener.onItemClick(helper.getAdapterPosition());
        });
    }

    private OnItemClickListener onItemClickListener;

    private Map<Integer, Boolean> map;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the whole selection map and rebinds every visible row so each one redraws its
     * background.
     */
    public void setMap(Map<Integer, Boolean> map) {
        this.map = map;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
