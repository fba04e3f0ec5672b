/*
 * Lets a user reset a forgotten password by mobile number: the send button requests an SMS code
 * and then counts down 60 seconds on itself, and the confirm button checks mobile, password and
 * code before posting the reset. Both requests follow the same path: a request bean is turned into
 * JSON with Gson, wrapped by HttpParamsBuild, posted with RxVolley, and answered through an
 * HttpCallbackDecode built with that same build's authkey. The countdown keeps its remaining
 * seconds in the send button's tag, and each tick schedules the next one through mHandler. A
 * non-empty "data" intent extra fills in the mobile field.
 */
package com.brasaren.gameapp.ui.mine.login;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.T;
import com.game.sdk.util.GsonUtil;
import com.jaeger.library.StatusBarUtil;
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
import com.brasaren.gameapp.util.StatusUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * desc  : 根据手机号码忘记密码
 */
public class NewForgetPasswordActivity extends ImmerseActivity {


    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.iv_open_and_close_btn)
    ImageView mIvOpenAndCloseBtn;
    @BindView(R.id.tv_vcode_tag)
    TextView mTvVcodeTag;
    @BindView(R.id.tv_send_btn)
    TextView mTvSendBtn;
    @BindView(R.id.et_vcode)
    EditText mEtVcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_forget_new);
        ButterKnife.bind(this);
        // The extra is read twice, once for the check and once for the text, and the cursor is
        // then moved past the last character so the user can keep typing.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("data"))) {

            mEtAccount.setText(getIntent().getStringExtra("data"));
            mEtAccount.setSelection(mEtAccount.length());
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        StatusUtils.setStatusBarMode(this, true, R.color.black1);
    }


    @OnClick({R.id.iv_open_and_close_btn, R.id.tv_confirm_btn, R.id.tv_send_btn, R.id.tv_back_btn})
    public void onViewClicked(View view) {
        // 如果是快速点击则跳过
        if (!CustomClick.onClick()) {
            // CustomClick.onClick returns false for a click that follows too soon after the last
            // one, so that click does nothing.
            return;
        }
        switch (view.getId()) {
            case R.id.tv_back_btn:
                finish();
                break;
            case R.id.iv_open_and_close_btn:
                // A selected icon means the password is shown in plain text, so a click masks it
                // again; an unselected icon means it is masked, so a click shows it. The selected
                // state is flipped afterwards to match.
                if (mIvOpenAndCloseBtn.isSelected()) {
                    mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    mEtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                mIvOpenAndCloseBtn.setSelected(!mIvOpenAndCloseBtn.isSelected());
                mEtPassword.setSelection(mEtPassword.length());//这里把光标位置拿到重新设置（把光标放到输入框的最后面）
                break;
            case R.id.tv_confirm_btn:
                submitUpdatePassword();
                break;
            case R.id.tv_send_btn:
                sendSms();
                break;
            default:
                break;

        }
    }


    /**
     * 提交忘记密码更新密码
     */
    private void submitUpdatePassword() {

        // All three inputs are trimmed, so a password made only of spaces becomes empty and then
        // fails the pattern check.
        String mobile = mEtAccount.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        String vcode = mEtVcode.getText().toString().trim();

        if (TextUtils.isEmpty(mobile)) {
            com.liang530.log.T.s(mActivity, "手机号不能为空");
            return;
        }
        if (!BaseTextUtil.isMobileNumber(mobile)) {
            com.liang530.log.T.s(mActivity,"手机号格式错误");
            return;
        }
        // matches() must cover the whole string, so only 6 to 16 ASCII letters or digits pass:
        // "abc123" passes, while "abc12" (5 characters) and "abc_123" (underscore) fail.
        Pattern p = Pattern.compile("([a-zA-Z0-9]{6,16})");
        Matcher m = p.matcher(password);

        if (!m.matches()) {
            T.s(mContext, "建议密码为6到16位字母数字或其组合，不能为相同数字或字母");
            return;
        }
        if (TextUtils.isEmpty(vcode)) {
            T.s(mContext, "请先输入验证码");
            return;
        }
        RegisterMobileRequestBean requestBean = new RegisterMobileRequestBean();
        requestBean.setMobile(mobile);
        requestBean.setPassword(password);
        requestBean.setSmscode(vcode);
        requestBean.setSmstype("3");
        // The bean's JSON goes into HttpParamsBuild, and the callback below gets the authkey of
        // that same build, so the callback is tied to this one request.
        HttpParamsBuild build = new HttpParamsBuild(GsonUtil.getGson().toJson(requestBean));
        HttpCallbackDecode<RegisterResultBean> callback = new HttpCallbackDecode<RegisterResultBean>(this, build.getAuthkey()) {
            @Override
            public void onDataSuccess(RegisterResultBean data) {
                // Only a successful decoded response gets here; the screen closes so the user goes
                // back and logs in with the new password.
                T.s(NewForgetPasswordActivity.this.mContext, "修改成功，请重新登录");
                NewForgetPasswordActivity.this.finish();
            }
        };
        callback.setShowTs(true);
        callback.setLoadingCancel(false);
        callback.setShowLoading(true);
        RxVolley.post(AppApi.getUrl("user/passwd/find"), build.getHttpParams(), callback);
    }


    private void sendSms() {
        String mobile = mEtAccount.getText().toString().trim();
        // Only the mobile format is checked before a code is requested; the password and code
        // fields are not needed yet.
        if (!BaseTextUtil.isMobileNumber(mobile) ) {
            T.s(mContext, "手机号格式错误");
            return;
        }

        SmsSendRequestBean requestBean = new SmsSendRequestBean();
        requestBean.setMobile(mobile);
        requestBean.setSmstype("4");
        HttpParamsBuild build = new HttpParamsBuild(GsonUtil.getGson().toJson(requestBean));
        HttpCallbackDecode<SmsSendResultBean> callback = new HttpCallbackDecode<SmsSendResultBean>(this, build.getAuthkey()) {
            @Override
            public void onDataSuccess(SmsSendResultBean data) {
                // The countdown starts only when decoded data is present, so a null result leaves
                // the send button clickable.
                if (data != null) {
                    startCodeTime(60);
                }

            }
        };
        callback.setShowTs(true);
        callback.setLoadingCancel(false);
        callback.setShowLoading(true);
        callback.setLoadMsg("发送中...");
        RxVolley.post(AppApi.getUrl("sms/send"), build.getHttpParams(), callback);
    }


    /**
     * Counts down on the send button, one call per second, and uses the button's tag to hold the
     * seconds left. A call with 0 or less puts back the label, the c5 colour and clickability and
     * schedules nothing more.
     */
    private void startCodeTime(int time) {
        mTvSendBtn.setTag(time);
        if (time <= 0) {
            mTvSendBtn.setText("获取验证码");
            mTvSendBtn.setTextColor(ContextCompat.getColor(this, R.color.c5));
            mTvSendBtn.setClickable(true);
        } else {
            // The button stays unclickable for the whole countdown, so no second code can be
            // requested until the count reaches 0.
            mTvSendBtn.setClickable(false);
            if (time > 9) {
                mTvSendBtn.setText(time + "秒后重新发送");
            } else {
                // Values below 10 get a leading zero, so 5 reads "05秒后重新发送" and the number always
                // fills the first two characters.
                mTvSendBtn.setText("0" + time + "秒后重新发送");
            }
            SpannableStringBuilder mSpannableString = new SpannableStringBuilder(mTvSendBtn.getText().toString());
            // The colour span starts at index 2, so the two digit characters keep their normal
            // colour and only the text after them is drawn in c28.
            mSpannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c28)), 2, mSpannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvSendBtn.setText(mSpannableString);
            // The next value comes from the tag, not from time. Starting at 60, ticks run 59, 58
            // and so on, one second apart, until the call with 0 resets the button.
            mHandler.postDelayed(() -> startCodeTime((int) mTvSendBtn.getTag() - 1), 1000);
        }


    }
}
