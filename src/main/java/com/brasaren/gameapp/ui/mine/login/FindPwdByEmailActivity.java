/*
 * Lets a user reset the password of the account named in the launching intent by proving control
 * of an email address. The user types an email and asks for a code: sendSms posts it to
 * user/email/send and, on success, starts a 60-second countdown on the code button. The user then
 * enters the code and a new password. submitUpdatePassword checks both locally, posts username,
 * email, password and code to user/passwd/find, and opens NewLoginActivity on success. Both
 * requests serialize a bean with Gson into HttpParamsBuild and give its auth key to the decoding
 * callback.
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
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.PwdFindRequestBean;
import com.brasaren.gameapp.model.RegisterResultBean;
import com.brasaren.gameapp.model.SmsMailRequestBean;
import com.brasaren.gameapp.model.SmsSendResultBean;
import com.brasaren.gameapp.util.CustomClick;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FindPwdByEmailActivity extends ImmerseActivity {
    @BindView(R.id.huo_sdk_iv_user)
    ImageView huoSdkIvUser;
    @BindView(R.id.huo_sdk_et_account)
    EditText huoSdkEtAccount;
    @BindView(R.id.view_line1)
    View viewLine1;
    @BindView(R.id.huo_sdk_iv_pwd)
    ImageView huoSdkIvPwd;
    @BindView(R.id.huo_sdk_et_pwd)
    EditText huoSdkEtPwd;
    @BindView(R.id.huo_sdk_img_show_pwd)
    ImageView huoSdkImgShowPwd;
    @BindView(R.id.view_line2)
    View viewLine2;
    @BindView(R.id.huo_sdk_iv_code)
    ImageView huoSdkIvCode;
    @BindView(R.id.huo_sdk_et_code)
    EditText huoSdkEtCode;
    @BindView(R.id.huo_sdk_btn_code)
    Button huoSdkBtnCode;
    @BindView(R.id.tv_titleLeft)
    TextView tvTitleLeft;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.huo_sdk_rl_title)
    RelativeLayout huoSdkRlTitle;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.view_line)
    View viewLine;
    /**
     * Read from the "username" extra in setupUI; it stays null when the activity is launched from
     * the static getIntent(Context), which adds no extra.
     */
    private String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because binding looks up the annotated
        // views in the content view.
        setContentView(R.layout.activity_find_pwd_by_email);
        ButterKnife.bind(this);
        setupUI();
    }

    private void setupUI() {
        tvTitleLeft.setText("");
        tvTitleRight.setText("");
        tvTitleName.setText("密保邮箱找回");
        btnSubmit.setText("提交");
        username = getIntent().getStringExtra("username");
    }

    /**
     * The preferred launcher, since it supplies the username that the reset request sends.
     */
    public static void start(Context context,String username) {
        Intent intent = new Intent(context, FindPwdByEmailActivity.class);
        intent.putExtra("username",username);
        context.startActivity(intent);
    }

    /**
     * A static overload that shares its name with the activity's getIntent(); setupUI calls the
     * inherited no-argument method, not this one.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, FindPwdByEmailActivity.class);
        return intent;
    }

    @OnClick({R.id.tv_titleLeft,
            R.id.huo_sdk_btn_code,
            R.id.huo_sdk_img_show_pwd,
            R.id.btn_submit})
    public void onViewClicked(View v) {
        // Every listed button is gated here; when CustomClick.onClick() returns false, the tap
        // does nothing at all.
        if(!CustomClick.onClick()){
            return;
        }
        switch (v.getId()){
            case R.id.tv_titleLeft://左侧按钮
                this.finish();
                break;
            case R.id.huo_sdk_img_show_pwd://密码是否可见
                // Selected means the password is shown. From the unselected start, a tap switches
                // to visible input and then marks the icon selected. The next tap hides the text
                // again.
                if (huoSdkImgShowPwd.isSelected()) {
                    huoSdkEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    huoSdkEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                huoSdkImgShowPwd.setSelected(!huoSdkImgShowPwd.isSelected());
                break;
            case R.id.huo_sdk_btn_code://获取验证码
                sendSms();
                break;
            case R.id.btn_submit://修改密码
                submitUpdatePassword();
                break;
        }
    }

    //纯数字且逐位递增的密码视为过于简单
    public static boolean isSimplePassword(String pwd) {
        // Returns true only for all-digit input where each digit is exactly one above the previous
        // one. For example, "123456" stays true to the end, "123465" breaks at 5 after 6, and
        // "890" fails because '0' is not '9'+1. Any non-digit makes it false at once.
        boolean flag = true;
        int nowValue = '0';
        int lastValue = '0';
        if (TextUtils.isDigitsOnly(pwd)) {
            for (int i = 0; i < pwd.length(); i++) {
                if (i == 0) {
                    lastValue = pwd.charAt(i);
                    flag = true;
                } else {
                    // Compares character codes, so only steps of +1 pass; descending runs such as
                    // "654321" return false.
                    if ((nowValue = pwd.charAt(i)) == (lastValue +1)) {
                        lastValue = nowValue;
                        flag = true;
                    } else {
                        flag = false;
                        break;
                    }
                }
            }
        } else {
            flag = false;
        }
        return flag;
    }

    private void submitUpdatePassword(){
        String pwd = huoSdkEtPwd.getText().toString().trim();
        String authcode = huoSdkEtCode.getText().toString().trim();
        // The code is checked before the password, so an empty code stops here whatever the
        // password is.
        if(TextUtils.isEmpty(authcode)){
            com.game.sdk.log.T.s(mContext, "请先输入验证码");
            return;
        }
        // matches() needs the whole string to be 6 to 16 ASCII letters or digits. "abc12" (5
        // characters) and "abc 123" (with a space) both fail.
        Pattern p = Pattern.compile("([a-zA-Z0-9]{6,16})");
        Matcher m = p.matcher(pwd);
        if (!m.matches()) {
            com.game.sdk.log.T.s(mActivity, "建议密码为6到16位字母数字或其组合，不能为相同数字或字母");
            return;
        }
        // A run such as "123456" passes the pattern but is rejected here; "135790" is accepted,
        // since 1 to 3 is not a step of one.
        if (isSimplePassword(pwd)) {
            com.game.sdk.log.T.s(mActivity, "亲，密码太简单，请重新输入");
            return;
        }
        PwdFindRequestBean bean = new PwdFindRequestBean();
        bean.setUsername(username);
        // The email is read again from the field, so if it was edited after the code was sent, the
        // new address is posted.
        bean.setEmail(huoSdkEtAccount.getText().toString().trim());
        bean.setPassword(pwd);
        bean.setCode(authcode);
        // Uses the same type value as the code request in sendSms.
        bean.setType("5");
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(bean));
        // The callback receives the auth key of the same HttpParamsBuild whose params are posted,
        // so the two must come from one instance.
        HttpCallbackDecode<RegisterResultBean> registerCallback = new HttpCallbackDecode<RegisterResultBean>(FindPwdByEmailActivity.this, httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(RegisterResultBean data) {
                com.game.sdk.log.T.s(FindPwdByEmailActivity.this.mContext, "修改成功，请重新登录");
                // Opens the login screen without finishing this activity.
                Intent intent = new Intent(FindPwdByEmailActivity.this.mActivity, NewLoginActivity.class);
                FindPwdByEmailActivity.this.startActivity(intent);
            }
        };
        registerCallback.setShowTs(true);
        registerCallback.setLoadingCancel(false);
        registerCallback.setShowLoading(true);
        RxVolley.post(AppApi.getUrl("user/passwd/find"), httpParamsBuild.getHttpParams(), registerCallback);
    }

    private void sendSms(){
        String email = huoSdkEtAccount.getText().toString().trim();
        // Only emptiness is checked; the address format is not validated before posting.
        if(TextUtils.isEmpty(email)){
            com.game.sdk.log.T.s(mContext,"请输入正确的邮箱号");
            return;
        }
        SmsMailRequestBean bean = new SmsMailRequestBean();
        bean.setEmail(email);
        bean.setType("5");
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(bean));
        HttpCallbackDecode<SmsSendResultBean> mCallback = new HttpCallbackDecode<SmsSendResultBean>(FindPwdByEmailActivity.this, httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(SmsSendResultBean data) {
                // The countdown starts only when the decoded result is non-null.
                if(data != null){
                    startCodeTime(60);
                }
            }
        };
        mCallback.setShowTs(true);
        mCallback.setLoadingCancel(false);
        mCallback.setShowLoading(true);
        mCallback.setLoadMsg("发送中...");
        RxVolley.post(AppApi.getUrl("user/email/send"), httpParamsBuild.getHttpParams(), mCallback);
    }

    /**
     * 验证码按钮倒计时，每秒刷新一次，归零后恢复可点击
     * @param second 剩余秒数
     */
    private void startCodeTime(final int second) {
        // The remaining count is stored in the button's tag, and each delayed tick reads it back
        // from there to schedule the next value.
        huoSdkBtnCode.setTag(second);
        // Zero or any negative input restores the button at once; a call with 60 shows 60 down to
        // 1, then resets on the 61st call.
        if(second <= 0){
            huoSdkBtnCode.setText("获取验证码");
            huoSdkBtnCode.setClickable(true);

        }else{
            // Disabling clicks while counting stops repeat code requests until the countdown ends.
            huoSdkBtnCode.setClickable(false);
            huoSdkBtnCode.setText((second)+"秒");

            // Each tick schedules the next one on mHandler after 1000 ms, so one call drives the
            // whole countdown.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int i = (Integer) huoSdkBtnCode.getTag();
                    startCodeTime(i -1);
                }
            }, 1000);

        }
    }
}
