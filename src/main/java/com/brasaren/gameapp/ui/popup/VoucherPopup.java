/*
 * A centred popup whose main button opens phone registration only when from is 2, then always
 * dismisses. Its close button only dismisses.
 */
package com.brasaren.gameapp.ui.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.ui.mine.login.PhoneRegisterActivityV1;

public class VoucherPopup extends CenterPopupView {

    private Context context;
    /**
     * Caller code. The only value that changes behaviour is 2, which makes the main button start
     * PhoneRegisterActivityV1.
     */
    private int from;

    public VoucherPopup(@NonNull Context context,int from) {
        super(context);
        this.context = context;
        this.from = from;
    }


    @Override
    protected void onCreate() {
        super.onCreate();

        findViewById(R.id.popup_button).setOnClickListener(v -> {
            // For any other value, such as 1, the tap skips registration and only dismisses the
            // popup.
            if(from == 2){
                PhoneRegisterActivityV1.start(context);
            }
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
        return R.layout.popup_voucher;
    }


}
