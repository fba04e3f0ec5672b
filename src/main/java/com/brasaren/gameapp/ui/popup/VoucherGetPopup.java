/*
 * A centred popup with two actions. The main button opens CouponListActivity and then dismisses
 * the popup, and the close button only dismisses it.
 */
package com.brasaren.gameapp.ui.popup;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.ui.task.CouponListActivity;

public class VoucherGetPopup extends CenterPopupView {

    /**
     * Kept because the button handler needs it to start the activity.
     */
    private Context context;


    public VoucherGetPopup(@NonNull Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected void onCreate() {
        super.onCreate();

        findViewById(R.id.popup_button).setOnClickListener(v -> {
            // The activity starts before the dismiss call, so the navigation happens even though
            // the popup is closing.
            context.startActivity(new Intent(context, CouponListActivity.class));
            dismiss();
        });
        findViewById(R.id.popup_close).setOnClickListener(v -> {
            dismiss();
        });
    }


    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_voucher_get;
    }


}
