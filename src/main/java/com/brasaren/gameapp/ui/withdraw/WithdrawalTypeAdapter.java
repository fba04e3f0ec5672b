/*
 * Binds each withdrawal tier to a grid row and passes taps and typed VIP amounts on to the screen.
 * convert() picks the row's background and then fills it one of two ways. Fixed tiers show the
 * money and the bean cost from the item. The type-6 tier shows the allowed range and an input that
 * is visible only while the tier is chosen. The screen sets two listeners: setOnItemClickListener
 * for taps on a tier's label, and setEditText_change for valid typed amounts together with the
 * ratio used to price them.
 */
package com.brasaren.gameapp.ui.withdraw;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.WithdrawalList;

import java.math.BigDecimal;
import java.util.List;

/**
 * Grid of withdrawal tiers. A chosen tier (isChoosed) gets the chosen background. Type 6 is the
 * VIP tier whose amount the user types: its row shows an input, and every whole amount typed
 * within [vipwithdrawMin, vipwithdrawMax] is reported through EditText_Change.
 */
public class WithdrawalTypeAdapter extends BaseQuickAdapter<WithdrawalList.DataBean, BaseViewHolder> {

    /**
     * Inclusive bounds for a typed VIP amount, also shown as the range text and the input hint.
     */
    private int vipwithdrawMin;
    private int vipwithdrawMax;
    /**
     * Coins per yuan, used to show the cost of a typed VIP amount.
     */
    private int titanRatio;
    private OnItemClickListener onItemClickListener;
    private EditText_Change editText_change;

    public WithdrawalTypeAdapter(@Nullable List<WithdrawalList.DataBean> data, int vipwithdrawMin, int vipwithdrawMax) {
        super(R.layout.adapter_withdrawal_type_item, data);
        this.vipwithdrawMin = vipwithdrawMin;
        this.vipwithdrawMax = vipwithdrawMax;
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawalList.DataBean item) {
        TextView text_view = helper.getView(R.id.text_view);
        TextView tvTaidou = helper.getView(R.id.tv_taidou);
        EditText etMoney = helper.getView(R.id.et_money);

        // The chosen state wins over the type-6 background, so a chosen VIP tier looks like any
        // other chosen tier.
        if (item.isChoosed()) {
            text_view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.tixian_choose_icon));
        } else if (item.getType() == 6) {
            text_view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.viptx_type_second));
        } else {
            text_view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.e6_shape));
        }

        if (item.getType() == 6) {
            text_view.setText("会员专享");
            tvTaidou.setText(vipwithdrawMin + "-" + vipwithdrawMax + "元");
            etMoney.setVisibility(item.isChoosed() ? View.VISIBLE : View.GONE);
            etMoney.setHint(vipwithdrawMin + "-" + vipwithdrawMax);
            // A recycled row may carry the watcher of an earlier bind, so it is replaced.
            Object old = etMoney.getTag();
            if (old instanceof TextWatcher) {
                etMoney.removeTextChangedListener((TextWatcher) old);
            }
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text = s.toString().trim();
                    // Empty text, text with non-digits or text longer than 9 characters restores
                    // the range text. Allowing at most nine digits keeps parseInt within int
                    // range, since 999999999 is below 2147483647.
                    if (TextUtils.isEmpty(text) || !TextUtils.isDigitsOnly(text) || text.length() > 9) {
                        tvTaidou.setText(vipwithdrawMin + "-" + vipwithdrawMax + "元");
                        return;
                    }
                    int amount = Integer.parseInt(text);
                    // Out-of-range amounts are not reported, so the listener keeps the last valid
                    // amount it received.
                    if (amount < vipwithdrawMin || amount > vipwithdrawMax) {
                        tvTaidou.setText(vipwithdrawMin + "-" + vipwithdrawMax + "元");
                        return;
                    }
                    // The watcher reads titanRatio and editText_change when it runs, so values set
                    // by setEditText_change after binding still apply. With a ratio of 10, typing
                    // 50 shows "500钛豆"; before the setter is called the ratio is 0 and "0钛豆" is
                    // shown.
                    tvTaidou.setText(titanRatio * amount + "钛豆");
                    if (editText_change != null) {
                        editText_change.change(amount);
                    }
                }
            };
            etMoney.addTextChangedListener(watcher);
            etMoney.setTag(watcher);
        } else {
            etMoney.setVisibility(View.GONE);
            try {
                // stripTrailingZeros with toPlainString turns "10.00" into "10" and keeps "100" as
                // "100" rather than "1E+2". Text that BigDecimal cannot read, null included, is
                // shown as it came.
                text_view.setText(new BigDecimal(item.getMoney()).stripTrailingZeros().toPlainString() + "元");
            } catch (Exception e) {
                text_view.setText(item.getMoney());
            }
            try {
                tvTaidou.setText(new BigDecimal(item.getTitanBean()).stripTrailingZeros().toPlainString() + "钛豆");
            } catch (Exception e) {
                tvTaidou.setText(item.getTitanBean());
            }
        }

        // Only the label view takes taps, not the whole row, and the item passed on is the one
        // bound here.
        text_view.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Sets the amount listener and the ratio together. Until this is called, typed amounts reach
     * no listener.
     */
    public void setEditText_change(EditText_Change editText_change, int titanRatio) {
        this.editText_change = editText_change;
        this.titanRatio = titanRatio;
    }

    public interface OnItemClickListener {
        void onItemClick(WithdrawalList.DataBean item);
    }

    public interface EditText_Change {
        void change(int i);
    }
}
