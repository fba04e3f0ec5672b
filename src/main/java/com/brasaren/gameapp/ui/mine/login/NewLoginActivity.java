/*
 * Shows the login entry screen. An agreement checkbox controls whether the Wx login button may
 * start; the other buttons open the account login screen, close this screen, or show the agreement
 * and privacy pages in WebViewActivity. A static weak reference to the newest instance lets other
 * code call closeActivity without keeping the screen alive. A static index blocks a second Wx
 * authorization until this screen is destroyed.
 */
package com.brasaren.gameapp.ui.mine.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.game.sdk.log.T;
import com.jaeger.library.StatusBarUtil;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.aop.SingleClick;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.ui.gamepay.WebViewActivity;
import com.brasaren.gameapp.util.StatusUtils;
import com.brasaren.gameapp.util.WxLoginUtils;

import java.lang.ref.WeakReference;

public class NewLoginActivity extends ImmerseActivity {


    /**
     * Follows the checkbox through the listener set in onCreate; it starts as true, so Wx login is
     * allowed until the checkbox reports a change.
     */
    private boolean Checked = true;
    @BindView(R.id.iv_deal_agree_btn)
    CheckBox ivDealAgreeBtn;
    @BindView(R.id.li_wx)
    RelativeLayout liWx;
    public static WeakReference<NewLoginActivity> activity;
    /**
     * 0 means no Wx authorization has been started; 1 means one has, and any later taps only show
     * a toast.
     */
    public static int index = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        ButterKnife.bind(this);
        // Each onCreate replaces the reference, so it always points to the newest instance.
        activity = new WeakReference<>(this);
        ivDealAgreeBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
               Checked=b;
            }
        });
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        StatusUtils.setStatusBarMode(this, true, R.color.black1);
    }

    public void closeActivity() {
        finish();
    }

    // 防止快速重复点击
    @SingleClick
    @OnClick({R.id.tv_register_btn, R.id.tv_loginout, R.id.tv_deal_btn, R.id.tv_privacy_btn, R.id.iv_deal_agree_btn, R.id.li_wx})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_register_btn:

                startActivity(new Intent(this, LoginAccountActivity.class));
                break;

            case R.id.tv_loginout:
                finish();
                break;
            case R.id.tv_deal_btn:

                WebViewActivity.start(mActivity,"用户注册协议","http://www.appsite.example/public/3699agreement.html");
                break;
            case R.id.tv_privacy_btn:

                WebViewActivity.start(mActivity,"用户隐私协议","http://www.appsite.example/public/3699privacy.html");

                break;

            case R.id.li_wx:
                if (Checked){
                    if (index==1){
                        T.s(this,"正在授权,请勿重复点击");
                        return;
                    }
                    // index is set to 1 after longWx() is called, so every later tap on this
                    // screen is refused with the toast above.
                    WxLoginUtils.getInStance().longWx();
                    index=1;
                }else {
                    T.s(this, "请先勾选用户协议在进行登录");
                }

                break;


        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting the flag lets a later login screen start a new authorization.
        index = 0;
    }
}
