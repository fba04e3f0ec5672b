/*
 * A centered popup that shows a money amount and a gold amount, both passed in as text. Its button
 * sends a user who is not logged in to the login screen. A logged-in user gets an analytics event,
 * the popup closes, and the task screen opens.
 */
package com.brasaren.gameapp.ui.popup;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.umeng.analytics.MobclickAgent;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.ui.home.MainTaskNewActivity;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.ClickHelper;

public class MainTaskPopup extends CenterPopupView {

    private String money;
    private String gold;
    private Context context;
    TextView tvMoney;
    TextView tvGold;
    TextView tvGet;

    public MainTaskPopup(@NonNull Context context, String money, String gold) {
        super(context);
        this.money = money;
        this.gold = gold;
        this.context = context;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_main_task2;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvMoney = findViewById(R.id.tv_money);
        tvGold = findViewById(R.id.tv_gold);
        tvGet = findViewById(R.id.tv_get);
        tvMoney.setText(money);
        tvGold.setText(gold);
        tvGet.setOnClickListener(v -> {
            // ClickHelper screens out rapid repeat taps, so a double tap cannot open two login or
            // task screens.
            if (ClickHelper.isFastDoubleClick()){
                Log.e("首页红包", "onCreate: 连续点击");
                return;
            }
            if (!AppLoginControl.isLogin()) {
                // The popup stays open here, so after logging in the user can tap the button
                // again.
                Intent intent = new Intent(context, NewLoginActivity.class);
                context.startActivity(intent);
            } else {
                // The analytics event is recorded before dismissing, and the task activity opens
                // only after the popup has been told to close.
                MobclickAgent.onEvent(context, "Home_red_pop");
                dismiss();
                Log.e("首页红包", "onCreate: 已消失");
                context.startActivity(new Intent(context, MainTaskNewActivity.class));
            }
        });
    }
}
