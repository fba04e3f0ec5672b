/*
 * A centred popup whose close image dismisses it and whose title text opens VipIntroduceActivity
 * before dismissing. It registers with the default EventBus in onCreate and unregisters in
 * onDismiss, so it receives String events only while it is shown.
 */
package com.brasaren.gameapp.ui.popup;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.ui.mine.VipIntroduceActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipDetailaPopup extends CenterPopupView {

    private static final int SDK_AUTH_FLAG = 2;
    private Context context;
    private XPopup.Builder builder;

    public VipDetailaPopup(@NonNull Context context, XPopup.Builder builder) {
        super(context);
        this.context = context;
        this.builder = builder;
    }

    public VipDetailaPopup(@NonNull Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // This registration has no isRegistered guard. Its only counterpart is the unregister call
        // in onDismiss.
        EventBus.getDefault().register(this);

        ImageView cancel_btn = findViewById(R.id.iv_cancel_btn);
        TextView left_top_text = findViewById(R.id.title_text);


        cancel_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        left_top_text.setOnClickListener(v -> {
            // The activity is started from the context given to the constructor, not from the
            // popup's own view context.
            Intent intent = new Intent(context, VipIntroduceActivity.class);
            context.startActivity(intent);
            // Dismissing after startActivity removes the popup while the new screen opens.
            dismiss();
        });


    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    /**
     * Receives String events on the main thread while the popup is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(String event) {
        switch (event) {
        }
    }


    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Unregistering here pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_vip_detaila;
    }


}
