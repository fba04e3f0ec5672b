/*
 * Centered card that shows the used and unused amounts of a CurrencyModel and passes its quota id
 * to a CouponBuyListener when OK is tapped. onCreate fills the two labels once through
 * showFakeMoney, and setData does not refresh them, so setData must run before the first show.
 * Without data, the labels keep their layout text. The window is sized to 55% of the screen height
 * by 80% of its width, and OK does not close the dialog.
 */
package com.brasaren.gameapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.CurrencyModel;

public class CouponTaskDialog extends Dialog {

    private Context mContext;
    private CurrencyModel currency;
    @BindView(R.id.tvOK)
    TextView tvOK;
    @BindView(R.id.tvAlready)
    TextView tvAlready;
    @BindView(R.id.tvUnready)
    TextView tvUnready;
    private CouponBuyListener couponBuyListener;

    public void setCouponBuyListener(CouponBuyListener couponBuyListener) {
        this.couponBuyListener = couponBuyListener;
    }

    public CouponTaskDialog(Context context) {
        super(context, R.style.dialog_corner_bg);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coupon_task);
        ButterKnife.bind(this);

        tvOK.setOnClickListener(v -> {
            if (couponBuyListener != null) {
                // currency is read when the tap happens, so OK depends on setData having been
                // called.
                couponBuyListener.getVoucherId(currency.getQuotaId());
            }
        });

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.height = (int) (d.heightPixels * 0.55); // 高度设置
        lp.width = (int) (d.widthPixels * 0.8); // 宽度设置

        dialogWindow.setAttributes(lp);

        showFakeMoney();
    }

    private void showFakeMoney() {
        if (currency != null) {
            // Used is the quota minus the remainder; for example, quota 100 and remain 30 show
            // 已使用：70 and 未使用：30.
            tvAlready.setText("已使用：" + (currency.getQuota() - currency.getRemain()));
            tvUnready.setText("未使用：" + currency.getRemain());
        }
    }

    public void setData(CurrencyModel currency) {
        this.currency = currency;
    }

    public interface CouponBuyListener {
        void getVoucherId(int voucherId);
    }
}
