/*
 * Confirms that the user still controls the currently bound phone before letting them bind
 * another. start passes the number as the "phone" extra; sendSms asks for an SMS to it, and verify
 * posts that same number with the typed code. Only a successful verify opens BindPhoneActivity,
 * and this screen then finishes so Back does not return to it. Views are looked up with
 * findViewById and wired to this activity as the click listener instead of through ButterKnife.
 */
package com.brasaren.gameapp.ui.mine.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.T;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.RegisterMobileRequestBean;
import com.brasaren.gameapp.model.RegisterResultBean;
import com.brasaren.gameapp.model.SmsSendRequestBean;
import com.brasaren.gameapp.model.SmsSendResultBean;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.RegisterTimerUtils;

/**
 * First step of changing the bound phone: an SMS code is sent to the phone now bound ("sms/send",
 * type "4") and checked with "user/phone/verify"; once it passes, BindPhoneActivity opens to bind
 * the new number.
 */
public class AuthPhoneActivity extends ImmerseActivity implements View.OnClickListener {

    /**
     * Kept as fields because sendSms hands tvGetAuthCode to the timer and verify reads etAuthCode.
     */
    private TextView tvGetAuthCode;
    private EditText etAuthCode;
    /**
     * Number being verified. It is shown but cannot be edited on this screen.
     */
    private String phone;
    /**
     * Created on a successful send and cancelled in onDestroy; it is null if no send succeeded.
     */
    private RegisterTimerUtils timerUtils;

    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, AuthPhoneActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_phone);
        phone = getIntent().getStringExtra("phone");
        TextView tvTitleName = findViewById(R.id.tv_titleName);
        tvTitleName.setText("验证手机号");
        TextView tvShowPhone = findViewById(R.id.tv_show_phone);
        tvShowPhone.setText(phone);
        etAuthCode = findViewById(R.id.et_authCode);
        tvGetAuthCode = findViewById(R.id.tv_getAuthCode);
        // onClick only receives views registered here, so a new clickable view needs its own
        // setOnClickListener(this) call.
        tvGetAuthCode.setOnClickListener(this);
        findViewById(R.id.iv_titleLeft).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (!CustomClick.onClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_titleLeft:
                finish();
                break;
            case R.id.tv_getAuthCode:
                sendSms();
                break;
            case R.id.btn_submit:
                verify();
                break;
        }
    }

    private void sendSms() {
        // A missing extra yields null, which stops the send with a toast instead of posting
        // without a number.
        if (TextUtils.isEmpty(phone)) {
            T.s(mActivity, "未绑定手机号");
            return;
        }
        SmsSendRequestBean requestBean = new SmsSendRequestBean();
        requestBean.setMobile(phone);
        requestBean.setSmstype("4");
        HttpParamsBuild build = new HttpParamsBuild(GsonUtil.getGson().toJson(requestBean));
        HttpCallbackDecode<SmsSendResultBean> callback = new HttpCallbackDecode<SmsSendResultBean>(this, build.getAuthkey()) {
            @Override
            public void onDataSuccess(SmsSendResultBean data) {
                // The countdown starts only when the send returns a non-null payload.
                if (data != null) {
                    timerUtils = new RegisterTimerUtils(tvGetAuthCode, 60 * 1000L, 1000L);
                    timerUtils.start();
                }
            }
        };
        callback.setShowTs(true);
        callback.setLoadingCancel(false);
        callback.setShowLoading(true);
        callback.setLoadMsg("发送中...");
        RxVolley.post(AppApi.getUrl("sms/send"), build.getHttpParams(), callback);
    }

    private void verify() {
        String code = etAuthCode.getText().toString().trim();
        // Only emptiness is checked; the server judges the code.
        if (TextUtils.isEmpty(code)) {
            T.s(mActivity, "请先输入验证码");
            return;
        }
        RegisterMobileRequestBean requestBean = new RegisterMobileRequestBean();
        requestBean.setMobile(phone);
        requestBean.setSmscode(code);
        // Uses the same smstype value as sendSms.
        requestBean.setSmstype("4");
        HttpParamsBuild build = new HttpParamsBuild(GsonUtil.getGson().toJson(requestBean));
        HttpCallbackDecode<RegisterResultBean> callback = new HttpCallbackDecode<RegisterResultBean>(this, build.getAuthkey()) {
            @Override
            public void onDataSuccess(RegisterResultBean data) {
                // BindPhoneActivity receives no number; the user types the new one there.
                BindPhoneActivity.start(mActivity);
                finish();
            }
        };
        callback.setShowTs(true);
        callback.setLoadingCancel(false);
        callback.setShowLoading(true);
        RxVolley.post(AppApi.getUrl("user/phone/verify"), build.getHttpParams(), callback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no code was sent, so the guard avoids cancelling a timer that was never
        // created.
        if (timerUtils != null) {
            timerUtils.cancel();
        }
    }
}
