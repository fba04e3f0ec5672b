/*
 * Fills each row of the withdrawal record list with the cash amount, the creation time cut to its
 * first two colon-separated parts, and a state label. The text and color of that label depend on
 * the state code. The item click listener can be stored through setOnItemClickListener.
 */
package com.brasaren.gameapp.ui.withdraw;

import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.WithdrawalList;
import com.brasaren.gameapp.model.WithdrawalRecoveryModel;

import java.util.List;

public class WithdrawalRecoveryAdapter extends BaseQuickAdapter<WithdrawalRecoveryModel.Model, BaseViewHolder> {
    private OnItemClickListener onItemClickListener;

    public WithdrawalRecoveryAdapter(@Nullable List<WithdrawalRecoveryModel.Model> data) {
        super(R.layout.adapter_withdrawalrecovery_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawalRecoveryModel.Model item) {
        final TextView jine = helper.<TextView>getView(R.id.jine);
        final TextView edit_view =helper.<TextView>getView(R.id.time);
        final TextView type =helper.<TextView>getView(R.id.type);
        // The amount string is shown as it is after a "+￥" prefix, with no number formatting.
        jine.setText("+￥"+item.getCashAmount());
       // Keeps the text up to the second colon, so "12:34:56" is shown as "12:34".
       String[] sp0=item.getCreateTime().split(":");
        edit_view.setText(sp0[0]+":"+sp0[1]);
        Log.e("提现时间", "convert: "+edit_view.getText().toString() );
        // State "0" shows pending review, "1" shows completed, and "2" shows rejected and returned
        // to the account, each in its own color.
        switch (item.getState()){
            case "0":
               type.setText("待审核");
               type.setTextColor(mContext.getResources().getColor(R.color.c37));
                break;
            case "1":
               type.setText("已完成");
               type.setTextColor(mContext.getResources().getColor(R.color.c_92));
                break;
            case "2":
                type.setText("审核打回，已返回账户");
                type.setTextColor(mContext.getResources().getColor(R.color.c39));
                break;
            // Any other code leaves both the text and the color of the label unchanged.
            default:
                break;

        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(WithdrawalList.DataBean mInfo);
    }
}
