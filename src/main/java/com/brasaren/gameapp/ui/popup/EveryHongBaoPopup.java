/*
 * Shows a daily-withdrawal popup whose amount text comes from type, which defaults to "0.3". Two
 * links switch the hosting MainActivity to its "任务" tab, and two cash buttons go through isLogin.
 * isLogin opens the requested withdrawal screen if the user is logged in and the login screen
 * otherwise. Every button closes the popup after acting. The popup is registered on the default
 * EventBus from onCreate until onDismiss.
 */
package com.brasaren.gameapp.ui.popup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.HongBaoBean;
import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.ui.withdraw.WithdrawalActivity;
import com.brasaren.gameapp.ui.withdraw.WithdrawalFirstActivity;
import com.brasaren.gameapp.util.AppLoginControl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EveryHongBaoPopup extends CenterPopupView {

    /**
     * Text shown in tv_amount; only the three-argument constructor replaces the default.
     */
    String type = "0.3";
    private HongBaoBean.DataBean dataBean;
    private ConstraintLayout clThreeBar, clTwo;
    private String taidouCount = "";
    private Context context;
    private XPopup.Builder builder;

    public EveryHongBaoPopup(@NonNull Context context, XPopup.Builder builder) {
        super(context);
        this.context = context;
        this.builder = builder;
    }

    public EveryHongBaoPopup(@NonNull Context context, HongBaoBean.DataBean dataBean) {
        super(context);
        this.context = context;
        this.dataBean = dataBean;
    }

    /**
     * type replaces the default amount text, e.g. passing "1" makes tv_amount read "1".
     */
    public EveryHongBaoPopup(@NonNull Context context, HongBaoBean.DataBean dataBean, String type) {
        super(context);
        this.context = context;
        this.dataBean = dataBean;
        this.type = type;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_bao_hong_chai;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Paired with the unregister in onDismiss; registering the same instance twice makes
        // EventBus throw.
        EventBus.getDefault().register(this);

        findViewById(R.id.iv_cancel_btn).setOnClickListener(view -> dismiss());
        ConstraintLayout clFirst = findViewById(R.id.cl_first);
        clTwo = findViewById(R.id.cl_two);
        clThreeBar = findViewById(R.id.cl_three_bar);
        TextView tvTitleThree = findViewById(R.id.tv_title_three);
        TextView tvAmountThree = findViewById(R.id.tv_amount_three);
        TextView tvAmountTagThree = findViewById(R.id.tv_amount_tag_three);
        TextView tv_get_cash_btn = findViewById(R.id.tv_get_cash_btn);
        // Only cl_two is forced visible; cl_first and cl_three_bar keep whatever visibility the
        // layout gives them.
        clTwo.setVisibility(View.VISIBLE);
        TextView tvThreeTip = findViewById(R.id.tv_three_tip);

        TextView tv_get_taidou_btn = findViewById(R.id.tv_get_taidou_btn_three);
        // The context must be a MainActivity; any other context makes this cast throw
        // ClassCastException on click.
        tv_get_taidou_btn.setOnClickListener((view) -> {
            ((MainActivity) context).switchFragment("任务");
            dismiss();
        });
        //红包图标
        ImageView ivHongbaoBtn = findViewById(R.id.iv_hongbao_btn);
        TextView tvTitleTwo = findViewById(R.id.tv_title_two);
        TextView tvAmount = findViewById(R.id.tv_amount);
        TextView tv_get_taidou_btn_two = findViewById(R.id.tv_get_taidou_btn);
        // OR-ing in the flag adds an underline without clearing the paint's other flags.
        tv_get_taidou_btn_two.getPaint().setFlags(tv_get_taidou_btn_two.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tv_get_taidou_btn_two.getPaint().setAntiAlias(true);//抗锯齿
        tv_get_taidou_btn_two.setOnClickListener((view) -> {
            ((MainActivity) context).switchFragment("任务");
            dismiss();
        });
        // The title and button text are fixed here, whatever the layout holds.
        tvTitleTwo.setText("每日提现");
        tv_get_cash_btn.setText("立即提现");
        tvAmount.setText(type);
        // The main cash button leads to WithdrawalFirstActivity and the cl_three one leads to
        // WithdrawalActivity; both dismiss whether or not the user was sent to login.
        findViewById(R.id.tv_get_cash_btn).setOnClickListener((v) -> {
            isLogin(WithdrawalFirstActivity.class);
            dismiss();
        });
        findViewById(R.id.tv_get_cash_btn_three).setOnClickListener((v) -> {
            isLogin(WithdrawalActivity.class);
            dismiss();
        });

    }


    /**
     * Receives every String posted on the default bus on the main thread while registered; with no
     * cases, none has an effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(String eventBusBean) {
        switch (eventBusBean) {
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    /**
     * Takes a raw Class so any activity can be passed; when logged out it opens NewLoginActivity
     * with no extras, so nothing here forwards the user to cls after login.
     */
    public void isLogin(Class cls) {
        if (AppLoginControl.isLogin()) {
            context.startActivity(new Intent(context, cls));
        } else {
            context.startActivity(new Intent(context, NewLoginActivity.class));
        }
    }

}
