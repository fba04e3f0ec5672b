/*
 * Shows one task entry in a centred popup as wide as the window. onCreate fills the title, name,
 * description and icon from the bean. The cancel image only dismisses, while the action image
 * first calls the optional NextListener and then dismisses. The popup registers with the default
 * EventBus in both onCreate and onAttachedToWindow, with each call guarded by isRegistered, and
 * unregisters on detach. While it is registered, every posted String is only logged.
 */
package com.brasaren.gameapp.ui.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.TaskPop;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowTaskPopup extends CenterPopupView {

    private Context context;
    private NextListener nextListener;
    private TaskPop.DataBean.ListBean bean;

    /**
     * With this constructor nextListener stays null, so tapping the action image just dismisses
     * the popup.
     */
    public ShowTaskPopup(@NonNull Context context, TaskPop.DataBean.ListBean bean) {
        super(context);
        this.context = context;
        this.bean = bean;

    }

    public ShowTaskPopup(@NonNull Context context, TaskPop.DataBean.ListBean bean, NextListener nextListener) {
        super(context);
        this.context = context;
        this.bean = bean;
        this.nextListener = nextListener;

    }

    @Override
    protected int getMaxWidth() {
        // Returning the full window width lets the popup span the screen instead of being capped
        // at a narrower default maximum.
        return XPopupUtils.getWindowWidth(getContext());
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The guard is needed because onAttachedToWindow also registers, and EventBus throws if
        // the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        TextView title = findViewById(R.id.title);
        ImageView icon = findViewById(R.id.icon);
        TextView name = findViewById(R.id.name);
        TextView desc = findViewById(R.id.desc);
        ImageView to_finesh = findViewById(R.id.task_ljlj);
        ImageView cancel_btn = findViewById(R.id.iv_cancel_btn);

        title.setText(bean.getTitle());
        name.setText(bean.getName());
        desc.setText(bean.getDesc());
        // Glide loads the icon asynchronously using the stored context, so the image may appear
        // after the popup is shown.
        Glide.with(context).load(bean.getIcon()).into(icon);
        cancel_btn.setOnClickListener(v -> dismiss());
        to_finesh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional. Dismissal happens whether or not it is set, and always
                // after goNext returns.
                if (nextListener != null) {
                    nextListener.goNext();
                }
                dismiss();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This pairs with the guarded registrations so the detached popup no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for every String posted to the default bus while the popup is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        Log.e("拆红包", "onMessageEvent: " + message);
    }

    private void goNest() {
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_task_show;
    }

    public interface NextListener {
        void goNext();
    }
}
