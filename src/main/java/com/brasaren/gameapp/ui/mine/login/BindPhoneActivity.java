/*
 * Collects a new phone number and SMS code and binds them to the member whose id AppLoginControl
 * holds. sendSms and bindPhone each re-read and re-check the number from the input, so the user
 * may change it between asking for a code and submitting. After a successful bind, the server's
 * user_token, when present, is written to both LoginControl and AppLoginControl so later requests
 * use it, and the screen then closes. The code-request countdown lives in timerUtils and is
 * cancelled in onDestroy.
 */
package com.brasaren.gameapp.ui.mine.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.T;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.liang530.control.LoginControl;
import com.liang530.utils.BaseTextUtil;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.SmsSendRequestBean;
import com.brasaren.gameapp.model.SmsSendResultBean;
import com.brasaren.gameapp.model.WxBindPhoneRequestBean;
import com.brasaren.gameapp.model.WxLoginResultBean;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.RegisterTimerUtils;

/**
 * Binds a phone number to the logged-in member with an SMS code, through the same requests as
 * BindLoginPhoneActivity: the code from "user/newusersend" (type "1"), the binding through
 * "user/phone/bind". A session token in the reply replaces the stored one.
 */
public class BindPhoneActivity extends ImmerseActivity {
    @BindView(R.id.iv_titleLeft)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.tv_titleRight)
    TextView tvTitleRight;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_authCode)
    EditText etAuthCode;
    @BindView(R.id.tv_getAuthCode)
    TextView tvGetAuthCode;
    @BindView(R.id.btn_bind)
    Button btnBind;
    @BindView(R.id.activity_bind_phone)
    LinearLayout activityBindPhone;

    /**
     * Null until a code send succeeds; replaced on each later successful send.
     */
    private RegisterTimerUtils timerUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        tvTitleName.setText("绑定手机号");
        tvTitleRight.setVisibility(View.GONE);
    }

    /**
     * Takes no extras. AccountSaveActivity and AuthPhoneActivity both open the screen this way.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, BindPhoneActivity.class));
    }

    /**
     * tv_titleRight is listed but has no case below; it is also hidden in onCreate.
     */
    @OnClick({R.id.iv_titleLeft, R.id.tv_titleRight, R.id.tv_getAuthCode, R.id.btn_bind})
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
            case R.id.btn_bind:
                bindPhone();
                break;
        }
    }

    private void sendSms() {
        String phone = etPhone.getText().toString().trim();
        // BaseTextUtil.isMobileNumber decides the accepted format, and a number that fails it
        // never reaches the server.
        if (!BaseTextUtil.isMobileNumber(phone)) {
            T.s(mActivity, "请输入正确的手机号");
            return;
        }
        SmsSendRequestBean smsSendRequestBean = new SmsSendRequestBean();
        smsSendRequestBean.setMobile(phone);
        smsSendRequestBean.setSmstype("1");
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(smsSendRequestBean));
        HttpCallbackDecode<SmsSendResultBean> httpCallback = new HttpCallbackDecode<SmsSendResultBean>(mActivity, httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(SmsSendResultBean data) {
                // The countdown starts only when the server returns data.
                if (data != null) {
                    // The timer is built with 60 * 1000L (60000) and 1000L and is tied to the
                    // get-code text view.
                    timerUtils = new RegisterTimerUtils(tvGetAuthCode, 60 * 1000L, 1000L);
                    timerUtils.start();
                }
            }
        };
        httpCallback.setShowTs(true);
        httpCallback.setLoadingCancel(false);
        httpCallback.setShowLoading(true);
        httpCallback.setLoadMsg("发送中...");
        RxVolley.post(AppApi.getUrl("user/newusersend"), httpParamsBuild.getHttpParams(), httpCallback);
    }

    private void bindPhone() {
        String phone = etPhone.getText().toString().trim();
        String code = etAuthCode.getText().toString().trim();
        // The number is checked again because the field may have been edited after the code was
        // sent. The code itself is only checked for being non-empty.
        if (!BaseTextUtil.isMobileNumber(phone)) {
            T.s(mActivity, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            T.s(mActivity, "请先输入验证码");
            return;
        }
        WxBindPhoneRequestBean bindPhoneRequestBean = new WxBindPhoneRequestBean();
        bindPhoneRequestBean.setPhone(phone);
        bindPhoneRequestBean.setSmscode(code);
        // The member id is read from AppLoginControl at submit time, not when the screen opens.
        bindPhoneRequestBean.setMem_id(AppLoginControl.getMemId());
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(bindPhoneRequestBean));
        HttpCallbackDecode<WxLoginResultBean> httpCallback = new HttpCallbackDecode<WxLoginResultBean>(mActivity, httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(WxLoginResultBean data) {
                // A reply without a token still counts as success: the stored token is left as it
                // was, and the toast and finish still run.
                if (data != null && !TextUtils.isEmpty(data.getUser_token())) {
                    // Both stores receive the same token, so later code reading either one sees
                    // the new session.
                    LoginControl.saveToken(data.getUser_token());
                    AppLoginControl.saveLoginToken(data.getUser_token());
                }
                T.s(mActivity, "绑定成功");
                finish();
            }
        };
        httpCallback.setShowTs(true);
        httpCallback.setLoadingCancel(false);
        httpCallback.setShowLoading(true);
        RxVolley.post(AppApi.getUrl("user/phone/bind"), httpParamsBuild.getHttpParams(), httpCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no code send succeeded.
        if (timerUtils != null) {
            timerUtils.cancel();
        }
    }
}
