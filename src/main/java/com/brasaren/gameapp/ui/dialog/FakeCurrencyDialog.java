/*
 * A centered dialog that shows a voucher quota and how much of it is used and unused. setData
 * supplies the CurrencyModel. show() fills the text from it after the base show has created the
 * views, so setData should come first. Tapping OK passes the model's quota id to the
 * CouponCurrencyListener, if one is set.
 */
package com.brasaren.gameapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.CurrencyModel;

public class FakeCurrencyDialog extends Dialog {
    @BindView(R.id.tvOK)
    TextView tvOK;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvAlready)
    TextView tvAlready;
    @BindView(R.id.tvUnready)
    TextView tvUnready;
    private Context mContext;
    private CurrencyModel currency;

    public FakeCurrencyDialog(Context context) {
        super(context, R.style.dialog_transparent_bg);
        mContext = context;

    }

    private CouponCurrencyListener couponCurrencyListener;

    public void setCouponCurrencyListener(CouponCurrencyListener couponCurrencyListener) {
        this.couponCurrencyListener = couponCurrencyListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fake_currency);
        // ButterKnife binds the annotated text views here, so they exist only after onCreate has
        // run.
        ButterKnife.bind(this);

        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        tvOK.setOnClickListener(v -> {
            if (null != couponCurrencyListener) {
                // currency must already be set by setData, because its quota id is read here.
                couponCurrencyListener.getVoucherId(currency.getQuotaId());
            }
        });
    }


    @Override
    public void show() {
        // Calling super.show first lets onCreate run on the first show, so the views are bound
        // before they are filled.
        super.show();
        showFakeMoney();
    }

    private void showFakeMoney() {
        if (null != currency) {
            tvMoney.setText("￥" + currency.getQuota());
            // The used amount is quota minus remain. A quota of 100 with 30 remaining shows 70
            // used and 30 unused.
            tvAlready.setText("已使用：" + (currency.getQuota() - currency.getRemain()));
            tvUnready.setText("未使用：" + currency.getRemain());
        }
    }

    public void setData(CurrencyModel currency) {
        this.currency = currency;
    }

    public interface CouponCurrencyListener {
        void getVoucherId(int id);
    }
}
