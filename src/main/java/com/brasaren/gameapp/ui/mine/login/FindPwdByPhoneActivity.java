/*
 * Resets a password with an SMS code sent to the phone typed on this screen. start can prefill
 * that phone from the "mobile" extra, and LoginActivityV1 passes whatever is in its account field.
 * sendSms and submitUpdatePassword each read the phone from the input. Submit runs its local
 * checks in a fixed order and stops at the first failure, so only one toast is shown. Password
 * strength is judged by a regex here plus FindPwdByEmailActivity.isSimplePassword, and on success
 * the login screen is started and this one finishes.
 */
package com.brasaren.gameapp.ui.mine.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.T;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.liang530.utils.BaseTextUtil;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.RegisterMobileRequestBean;
import com.brasaren.gameapp.model.RegisterResultBean;
import com.brasaren.gameapp.model.SmsSendRequestBean;
import com.brasaren.gameapp.model.SmsSendResultBean;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.RegisterTimerUtils;

import java.util.regex.Pattern;

/**
 * Password reset by phone: the user asks for an SMS code for the account's phone, then submits it
 * with a new password. The requests are those of NewForgetPasswordActivity (code type "4",
 * reset type "3"); on success the login screen opens.
 */
public class FindPwdByPhoneActivity extends ImmerseActivity {
    @BindView(R.id.tv_titleLeft)
    TextView tvTitleLeft;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.huo_sdk_rl_title)
    RelativeLayout huoSdkRlTitle;
    @BindView(R.id.huo_sdk_iv_user)
    ImageView huoSdkIvUser;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.huo_sdk_et_account)
    EditText huoSdkEtAccount;
    @BindView(R.id.huo_sdk_iv_pwd)
    ImageView huoSdkIvPwd;
    @BindView(R.id.view_line1)
    View viewLine1;
    @BindView(R.id.huo_sdk_img_show_pwd)
    ImageView huoSdkImgShowPwd;
    @BindView(R.id.huo_sdk_et_pwd)
    EditText huoSdkEtPwd;
    @BindView(R.id.huo_sdk_iv_code)
    ImageView huoSdkIvCode;
    @BindView(R.id.view_line2)
    View viewLine2;
    @BindView(R.id.huo_sdk_btn_code)
    Button huoSdkBtnCode;
    @BindView(R.id.huo_sdk_et_code)
    EditText huoSdkEtCode;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Created only after a successful code send; cancelled in onDestroy.
     */
    private RegisterTimerUtils timerUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd_by_phone);
        ButterKnife.bind(this);
        setupUI();
    }

    private void setupUI() {
        // The side texts of the title bar are cleared so only the title shows.
        tvTitleLeft.setText("");
        tvTitleRight.setText("");
        tvTitleName.setText("手机号找回");
        btnSubmit.setText("提交");
        // A missing or empty extra leaves the field blank. Otherwise the cursor is placed after
        // the prefilled text.
        String mobile = getIntent().getStringExtra("mobile");
        if (!TextUtils.isEmpty(mobile)) {
            huoSdkEtAccount.setText(mobile);
            huoSdkEtAccount.setSelection(huoSdkEtAccount.length());
        }
    }

    /**
     * mobile may be any string, even a username, because it is only prefilled; it is validated on
     * send or submit.
     */
    public static void start(Context context, String mobile) {
        Intent intent = new Intent(context, FindPwdByPhoneActivity.class);
        intent.putExtra("mobile", mobile);
        context.startActivity(intent);
    }

    @OnClick({R.id.tv_titleLeft, R.id.huo_sdk_btn_code, R.id.huo_sdk_img_show_pwd, R.id.btn_submit})
    public void onViewClicked(View v) {
        if (!CustomClick.onClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_titleLeft:
                finish();
                break;
            case R.id.huo_sdk_img_show_pwd:
                // The selected state records whether the password is visible. When selected, a tap
                // hides the password, and the flag flips afterwards; from the initial unselected
                // state, the first tap shows it.
                if (huoSdkImgShowPwd.isSelected()) {
                    huoSdkEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    huoSdkEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                huoSdkImgShowPwd.setSelected(!huoSdkImgShowPwd.isSelected());
                // The cursor is put back after the last character once the input type has changed.
                huoSdkEtPwd.setSelection(huoSdkEtPwd.length());
                break;
            case R.id.huo_sdk_btn_code:
                sendSms();
                break;
            case R.id.btn_submit:
                submitUpdatePassword();
                break;
        }
    }

    private void submitUpdatePassword() {
        String mobile = huoSdkEtAccount.getText().toString().trim();
        String password = huoSdkEtPwd.getText().toString().trim();
        String vcode = huoSdkEtCode.getText().toString().trim();
        // Emptiness is checked before format so the two cases show different messages.
        if (TextUtils.isEmpty(mobile)) {
            T.s(mActivity, "手机号不能为空");
            return;
        }
        if (!BaseTextUtil.isMobileNumber(mobile)) {
            T.s(mActivity, "手机号格式错误");
            return;
        }
        // matches() requires the whole trimmed string to fit: 6 to 16 ASCII letters or digits. For
        // example, "abc123" passes, while "abc12" (five characters) and "abc_123" (underscore)
        // fail.
        if (!Pattern.compile("([a-zA-Z0-9]{6,16})").matcher(password).matches()) {
            T.s(mActivity, "建议密码为6到16位字母数字或其组合，不能为相同数字或字母");
            return;
        }
        // Passing the regex is not enough, because FindPwdByEmailActivity.isSimplePassword can
        // still reject the password.
        if (FindPwdByEmailActivity.isSimplePassword(password)) {
            T.s(mActivity, "亲，密码太简单，请重新输入");
            return;
        }
        // The code is checked last, so a user who has not requested one still sees phone and
        // password errors first.
        if (TextUtils.isEmpty(vcode)) {
            T.s(mActivity, "请先输入验证码");
            return;
        }
        RegisterMobileRequestBean requestBean = new RegisterMobileRequestBean();
        requestBean.setMobile(mobile);
        requestBean.setPassword(password);
        requestBean.setSmscode(vcode);
        // The reset sends smstype "3", not the "4" that sendSms uses.
        requestBean.setSmstype("3");
        HttpParamsBuild build = new HttpParamsBuild(GsonUtil.getGson().toJson(requestBean));
        HttpCallbackDecode<RegisterResultBean> callback = new HttpCallbackDecode<RegisterResultBean>(this, build.getAuthkey()) {
            @Override
            public void onDataSuccess(RegisterResultBean data) {
                // Any successful reply counts. The user is sent to NewLoginActivity to sign in
                // with the new password.
                T.s(mActivity, "修改成功，请重新登录");
                startActivity(new Intent(mActivity, NewLoginActivity.class));
                finish();
            }
        };
        callback.setShowTs(true);
        callback.setLoadingCancel(false);
        callback.setShowLoading(true);
        RxVolley.post(AppApi.getUrl("user/passwd/find"), build.getHttpParams(), callback);
    }

    private void sendSms() {
        String mobile = huoSdkEtAccount.getText().toString().trim();
        // Only the format is checked before the code is requested.
        if (!BaseTextUtil.isMobileNumber(mobile)) {
            T.s(mActivity, "手机号格式错误");
            return;
        }
        SmsSendRequestBean requestBean = new SmsSendRequestBean();
        requestBean.setMobile(mobile);
        requestBean.setSmstype("4");
        HttpParamsBuild build = new HttpParamsBuild(GsonUtil.getGson().toJson(requestBean));
        HttpCallbackDecode<SmsSendResultBean> callback = new HttpCallbackDecode<SmsSendResultBean>(this, build.getAuthkey()) {
            @Override
            public void onDataSuccess(SmsSendResultBean data) {
                // The countdown starts only when the server returns data.
                if (data != null) {
                    // The countdown is attached to the get-code button, built with 60 * 1000L
                    // (60000) and 1000L.
                    timerUtils = new RegisterTimerUtils(huoSdkBtnCode, 60 * 1000L, 1000L);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no code send succeeded.
        if (timerUtils != null) {
            timerUtils.cancel();
        }
    }
}
