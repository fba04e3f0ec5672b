/*
 * Shows a centered popup built from the popup_success_withdrawal layout, whose button switches the
 * hosting MainActivity to the "好玩" fragment and then closes the popup.
 */
package com.brasaren.gameapp.ui.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.ui.MainActivity;

/**
 * 提现成功弹窗
 */
public class WithdrawalSuccessPopup extends CenterPopupView {
    /**
     * Kept so the click handler can reach the host activity.
     */
    private Context context;

    public WithdrawalSuccessPopup(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_amount = findViewById(R.id.tv_amount);
        // The cast only succeeds when the popup was built with a MainActivity context; any other
        // context throws ClassCastException on click.
        findViewById(R.id.tv_get_taidou_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity)context).switchFragment("好玩");
                dismiss();
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected int getImplLayoutId() {
        // This layout must contain tv_get_taidou_btn, or onCreate fails with a null view.
        return R.layout.popup_success_withdrawal;
    }
}
