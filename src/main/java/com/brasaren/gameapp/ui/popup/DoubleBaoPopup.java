/*
 * Shows a centered popup with a coin amount passed in as a string, and offers two text links that
 * each post a TaskEvent code and then close the popup. The popup registers itself on the default
 * EventBus when it is created and unregisters when it is dismissed, so it listens only while it is
 * shown. The cancel icon only closes the popup.
 */
package com.brasaren.gameapp.ui.popup;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.TaskEvent;
import com.brasaren.gameapp.ui.listener.CustomClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoubleBaoPopup extends CenterPopupView {
    private static final int SDK_AUTH_FLAG = 2;
    private Context context;
    private String taidouCount;
    private int DoubleCount;
    private XPopup.Builder builder;

    /**
     * Keeps the builder but does not set taidouCount.
     */
    public DoubleBaoPopup(@NonNull Context context, XPopup.Builder builder) {
        super(context);
        this.context = context;
        this.builder = builder;
    }

    /**
     * taidouCount is shown exactly as given plus the 金币 suffix, e.g. "50" becomes "50金币" and
     * "普通签到可获得50金币".
     */
    public DoubleBaoPopup(@NonNull Context context, String taidouCount) {
        super(context);
        this.context = context;
        this.taidouCount = taidouCount;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_bao_hong_double;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Must be paired with the unregister in onDismiss, since EventBus throws if the same
        // instance is registered twice; onMainEvent supplies the @Subscribe method that EventBus
        // requires before it will register a class.
        EventBus.getDefault().register(this);
        findViewById(R.id.iv_cancel_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView tvTitleTwo = findViewById(R.id.tv_title_two);
        TextView tv_title_three = findViewById(R.id.tv_title_three);
        TextView tv_title_four = findViewById(R.id.tv_title_four);
        // OR-ing in UNDERLINE_TEXT_FLAG keeps the paint's existing flags and adds the underline.
        tv_title_four.getPaint().setFlags(tv_title_four.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tv_title_four.getPaint().setAntiAlias(true);//抗锯齿
        tvTitleTwo.setText(taidouCount + "金币");
        tv_title_three.setText("普通签到可获得" + taidouCount + "金币");
        TextView tv_get_cash_btn = findViewById(R.id.tv_get_cash_btn);

        // The event is posted before dismiss, with code "11114"; subscribers to TaskEvent decide
        // what the code means.
        tv_title_four.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                EventBus.getDefault().post(new TaskEvent("11114"));
                dismiss();

            }
        });
        // Same pattern as the underlined link, but with code "11115".
        tv_get_cash_btn.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                EventBus.getDefault().post(new TaskEvent("11115"));

                dismiss();
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    /**
     * Runs on the main thread for every String posted to the default bus while registered; with no
     * cases, each one is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(String eventBusBean) {
        switch (eventBusBean) {
        }
    }

    /**
     * Unregistering here balances onCreate, so the bus keeps no reference to a dismissed popup.
     */
    @Override
    protected void onDismiss() {
        super.onDismiss();
        EventBus.getDefault().unregister(this);
    }


}
