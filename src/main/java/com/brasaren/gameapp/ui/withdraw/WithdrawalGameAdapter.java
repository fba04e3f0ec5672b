/*
 * Shows withdrawal amount options as tappable tiles, each giving the amount in 元 and its cost in
 * 钛豆. convert fills one row, picks its background from the selection state and the amount, and
 * passes taps to the listener given to setOnItemClickListener. The adapter also stores an
 * EditText_Change callback with a threshold, and has a helper that shows a Toast again and again
 * for a set time.
 */
package com.brasaren.gameapp.ui.withdraw;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.WithdrawalList;

import java.math.BigDecimal;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WithdrawalGameAdapter extends BaseQuickAdapter<WithdrawalList.DataBean, BaseViewHolder> {
    WithdrawalGameAdapter.EditText_Change editText_change;
    private WithdrawalGameAdapter.OnItemClickListener onItemClickListener;
    /**
     * Defaults to 30000 and is replaced together with the callback in setEditText_change.
     */
    int BL = 30000;

    public WithdrawalGameAdapter(@Nullable List<WithdrawalList.DataBean> data) {
        super(R.layout.adapter_withdrawal_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final WithdrawalList.DataBean item) {
        final TextView mTextView = helper.getView(R.id.text_view);
        final EditText edit_view = helper.getView(R.id.edit_view);

        try {
            // stripTrailingZeros then toPlainString turns "50.00" into "50" instead of "5E+1", and
            // "0.50" into "0.5". Money that does not parse is shown as it is, without the unit.
            mTextView.setText(new BigDecimal(item.getMoney()).stripTrailingZeros().toPlainString() + "元");
        } catch (NumberFormatException e) {
            mTextView.setText(item.getMoney());
        }

        // Rows are recycled, so visibility is reset on every bind; the edit field always stays
        // hidden here.
        mTextView.setVisibility(View.VISIBLE);
        edit_view.setVisibility(View.GONE);

        // The background has four variants: the selected and unselected states each have one
        // drawable for money under 50 and another for everything else.
        if(item.isChoosed()){
            if (isBelowFifty(item.money.toString())) {
                mTextView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.tixian_choose_icon_jb));
            }else{
                mTextView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.tixian_choose_icon));
            }
        }else {
            if (isBelowFifty(item.money.toString())) {
                mTextView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_default_withdraw));
            }else {
                mTextView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_default_withdraw2));
            }
        }

     helper.<TextView>getView(R.id.tv_taidou).setText(item.getTitanBean() + "钛豆");
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the bound item itself, not its position.
                onItemClickListener.onItemClick(item);
            }
        });
    }

    /**
     * Money that cannot be parsed counts as not below 50. For example, "49.99" gives true and "50"
     * gives false.
     */
    private static boolean isBelowFifty(String money) {
        try {
            return Float.valueOf(money) < 50;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public WithdrawalGameAdapter.EditText_Change getEditText_change() {
        return editText_change;
    }

    public void setEditText_change(EditText_Change editText_change, int ChangeThreshold) {
        this.editText_change = editText_change;
        this.BL = ChangeThreshold;
    }


    /**
     * Shows the toast at once and every 3000 ms after that, until a second timer cancels both at
     * cnt ms. With cnt 7000 it shows at 0, 3000 and 6000.
     */
    public void showMyToast(final Toast toast, final int cnt) {
        final Timer timer = new Timer();

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                toast.show();
            }
        }, 0, 3000);

        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                toast.cancel();
                timer.cancel();
            }
        }, cnt);
    }

    public interface OnItemClickListener {
        void onItemClick(WithdrawalList.DataBean mInfo);
    }

    public interface EditText_Change {
        void change(int value);
    }
}
