/*
 * A centered gift popup. Its main button closes the popup and also opens the login screen when the
 * user is not logged in, and the close icon only closes it.
 */
package com.brasaren.gameapp.ui.popup;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.util.AppLoginControl;

public class GiftPopup extends CenterPopupView {

    private Context context;

    public GiftPopup(@NonNull Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_gift;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.popup_button).setOnClickListener(v -> {
            // The popup is dismissed before the login check, so a logged-in user just closes it
            // and nothing else opens.
            dismiss();
            if (!AppLoginControl.isLogin()){
                context.startActivity(new Intent(context, NewLoginActivity.class));
            }
        });
        findViewById(R.id.popup_close).setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
    }
}
