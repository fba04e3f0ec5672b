/*
 * A centered popup whose button closes it and asks the hosting MainActivity to switch to a named
 * fragment. The close icon only dismisses it.
 */
package com.brasaren.gameapp.ui.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.ui.MainActivity;

public class MinePopup extends CenterPopupView {

    private Context context;

    public MinePopup(@NonNull Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_mine;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // context is cast to MainActivity, so any other context throws ClassCastException on the
        // tap. The popup closes before the switch is requested.
        findViewById(R.id.popup_button).setOnClickListener(v -> {
            dismiss();
            if (TextUtils.isEmpty("")){
                ((MainActivity)context).switchFragment("好玩");
            }else {
                ((MainActivity)context).switchFragment("玩一会");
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
