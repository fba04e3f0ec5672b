/*
 * Lets the member remove the email bound to the account by proving access to it with a mailed
 * code. The address arrives as the "email" extra from start; it is only displayed, and both
 * sendCode and unbind send it unchanged. sendCode must succeed before the user has a code to type,
 * and its success also starts a RegisterTimerUtils on the get-code text, which onDestroy cancels.
 * unbind posts the typed code with the address and closes the screen on success, so returning to
 * AccountSaveActivity triggers its onResume refetch.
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

import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.T;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.RegisterResultBean;
import com.brasaren.gameapp.model.SmsMailRequestBean;
import com.brasaren.gameapp.model.SmsSendResultBean;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.RegisterTimerUtils;

/**
 * Unbinds the member's email: a code is mailed to the bound address ("user/email/send", type
 * "3") and sent back with the address to "user/email/removebind".
 */
public class AuthEmailActivity extends ImmerseActivity {
    @BindView(R.id.iv_titleLeft)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.tv_titleRight)
    TextView tvTitleRight;
    @BindView(R.id.tv_show_phone)
    TextView tvShowPhone;
    @BindView(R.id.et_authCode)
    EditText etAuthCode;
    @BindView(R.id.tv_getAuthCode)
    TextView tvGetAuthCode;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.activity_update_phone)
    LinearLayout activityUpdatePhone;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    /**
     * Address from the launch intent. It is null if the extra is missing, and sendCode rejects
     * that with a toast.
     */
    private String email;
    /**
     * Set only after a successful code send, so it is null until then; hence the null check in
     * onDestroy.
     */
    private RegisterTimerUtils timerUtils;

    /**
     * The email becomes the "email" extra read back in onCreate. Pass the bound address, since
     * both requests use it exactly as given.
     */
    public static void start(Context context, String email) {
        Intent intent = new Intent(context, AuthEmailActivity.class);
        intent.putExtra("email", email);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_email);
        ButterKnife.bind(this);
        email = getIntent().getStringExtra("email");
        tvTitleName.setText("解绑邮箱");
        tvTitleRight.setVisibility(View.GONE);
        // The layout's phone display view is reused to show the email.
        tvShowPhone.setText(email);
        tvDesc.setText("验证码将发送到您绑定的邮箱");
    }

    @OnClick({R.id.iv_titleLeft, R.id.tv_titleRight, R.id.tv_getAuthCode, R.id.btn_submit})
    public void onClick(View view) {
        if (!CustomClick.onClick()) {
            return;
        }
        // tv_titleRight is bound to this handler but has no case, so tapping it does nothing; it
        // is also hidden in onCreate.
        switch (view.getId()) {
            case R.id.iv_titleLeft:
                finish();
                break;
            case R.id.tv_getAuthCode:
                sendCode();
                break;
            case R.id.btn_submit:
                unbind();
                break;
        }
    }

    private void sendCode() {
        if (TextUtils.isEmpty(email)) {
            T.s(mActivity, "未绑定邮箱");
            return;
        }
        SmsMailRequestBean bean = new SmsMailRequestBean();
        bean.setEmail(email);
        bean.setType("3");
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(bean));
        HttpCallbackDecode<SmsSendResultBean> callback = new HttpCallbackDecode<SmsSendResultBean>(this, httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(SmsSendResultBean data) {
                // A null payload is treated as no send, and the countdown is not started.
                if (data != null) {
                    // The timer is built with 60 * 1000L (60000) and 1000L and is tied to the
                    // get-code text view.
                    timerUtils = new RegisterTimerUtils(tvGetAuthCode, 60 * 1000L, 1000L);
                    timerUtils.start();
                }
            }
        };
        callback.setShowTs(true);
        callback.setLoadingCancel(false);
        callback.setShowLoading(true);
        callback.setLoadMsg("发送中...");
        RxVolley.post(AppApi.getUrl("user/email/send"), httpParamsBuild.getHttpParams(), callback);
    }

    private void unbind() {
        // Only emptiness is checked locally; whether the code is right is decided by the server's
        // reply.
        String code = etAuthCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            T.s(mActivity, "请先输入验证码");
            return;
        }
        // The nested bean adds email and code to the fields inherited from BaseRequestBean, and
        // Gson writes inherited fields too, so all of them go into the request JSON.
        EmailUnbindRequestBean bean = new EmailUnbindRequestBean();
        bean.email = email;
        bean.code = code;
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(bean));
        HttpCallbackDecode<RegisterResultBean> callback = new HttpCallbackDecode<RegisterResultBean>(this, httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(RegisterResultBean data) {
                // Any successful reply counts as unbound, whatever data holds, including null.
                T.s(mActivity, "解绑成功");
                finish();
            }
        };
        callback.setShowTs(true);
        callback.setLoadingCancel(false);
        callback.setShowLoading(true);
        RxVolley.post(AppApi.getUrl("user/email/removebind"), httpParamsBuild.getHttpParams(), callback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timerUtils stays null if no code was ever sent from this screen.
        if (timerUtils != null) {
            timerUtils.cancel();
        }
    }

    /**
     * Body of "user/email/removebind".
     */
    private static class EmailUnbindRequestBean extends BaseRequestBean {
        /**
         * These field names become the JSON keys Gson writes, so renaming them changes the request
         * body.
         */
        String email;
        String code;
    }
}
