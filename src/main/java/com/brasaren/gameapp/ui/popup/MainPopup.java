/*
 * A centered popup that shows a given message. The close icon runs the caller's click listener in
 * place of any handling of its own.
 */
package com.brasaren.gameapp.ui.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.brasaren.gameapp.R;

public class MainPopup extends CenterPopupView {

    private String message;
    private Context context;
    TextView tv_ad_content;
    ImageView close;
    View.OnClickListener onClickListener;

    public MainPopup(@NonNull Context context, String message, View.OnClickListener onClickListener) {
        super(context);
        this.message = message;
        this.context = context;
        this.onClickListener = onClickListener;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_main_ad;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_ad_content = findViewById(R.id.tv_ad_content);
        tv_ad_content.setText(message);
        close = findViewById(R.id.iv_main_close);
        // No dismiss call is added to the close icon, so the popup closes only if the supplied
        // listener dismisses it. A null listener leaves the icon doing nothing.
        close.setOnClickListener(onClickListener);
    }
}
