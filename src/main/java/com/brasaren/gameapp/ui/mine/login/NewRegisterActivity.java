/*
 * Phone-number registration screen that collects a mobile number, password and SMS code, then
 * registers and logs the user in. sendSms requests a code and starts a 60-second countdown on the
 * send button. submitRegisterByPhone checks the input locally, then posts the registration. On
 * success it stores the token and member id, calls getAuth, saves the credentials locally and
 * calls sumitLogin with the same credentials. A successful login stores the session again, posts
 * events, uploads tags on first run and calls getMyGames, which closes the screen whether it
 * succeeds or fails.
 */
package com.brasaren.gameapp.ui.mine.login;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.game.sdk.db.impl.UserLoginInfodao;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.T;
import com.game.sdk.util.GsonUtil;
import com.game.sdk.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.http.VolleyError;
import com.liang530.control.LoginControl;
import com.liang530.utils.BaseTextUtil;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.down.MineGameDao;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.BallModel;
import com.brasaren.gameapp.model.BaseModel;
import com.brasaren.gameapp.model.GameLocalModel;
import com.brasaren.gameapp.model.HongBaoBean;
import com.brasaren.gameapp.model.LoginRequestBean;
import com.brasaren.gameapp.model.LoginResultBean;
import com.brasaren.gameapp.model.RegisterMobileRequestBean;
import com.brasaren.gameapp.model.SmsSendRequestBean;
import com.brasaren.gameapp.model.SmsSendResultBean;
import com.brasaren.gameapp.model.TaskEvent;
import com.brasaren.gameapp.model.UserInFoDetailBean;
import com.brasaren.gameapp.ui.RxVolleyCache;
import com.brasaren.gameapp.ui.gamepay.WebViewActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.DeviceRegisterUtil;
import com.brasaren.gameapp.util.StatusUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class NewRegisterActivity extends ImmerseActivity {
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_vcode)
    EditText mEtVcode;
    @BindView(R.id.iv_deal_agree_btn)
    ImageView mIvDealAgreeBtn;
    @BindView(R.id.iv_open_and_close_btn)
    ImageView mIvOpenAndCloseBtn;
    @BindView(R.id.tv_login_tip)
    TextView mTvLoginTip;
    @BindView(R.id.tv_send_btn)
    TextView mTvSendBtn;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_vcode_tag)
    TextView mTvVcodeTag;
    /**
     * Starts true, so the agreement box begins checked; the agree button flips it, and
     * submitRegisterByPhone refuses to submit while it is false.
     */
    private boolean isAgreeDeal = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_new);
        ButterKnife.bind(this);
        // An optional "data" extra pre-fills the account field, and the cursor is placed after the
        // pre-filled text.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("data"))) {
            mEtAccount.setText(getIntent().getStringExtra("data"));
            mEtAccount.setSelection(mEtAccount.length());
        }
    }
    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        StatusUtils.setStatusBarMode(NewRegisterActivity.this,true,R.color.black1);
    }
    @OnClick({R.id.tv_back_btn, R.id.iv_open_and_close_btn, R.id.tv_send_btn, R.id.iv_deal_agree_btn, R.id.tv_confirm_btn, R.id.tv_deal_btn, R.id.tv_privacy_btn})
    public void onViewClicked(View view) {
        // Every click is dropped before the switch whenever CustomClick.onClick() returns false.
        if(!CustomClick.onClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.tv_back_btn:
                finish();
                break;
            case R.id.iv_open_and_close_btn:
                // The eye icon's selected state means the password is currently shown. Selected
                // switches the field back to masked, unselected reveals it, and the state is then
                // flipped. Starting unselected, the first tap reveals the password and selects the
                // icon.
                if (mIvOpenAndCloseBtn.isSelected()) {
                    mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                mIvOpenAndCloseBtn.setSelected(!mIvOpenAndCloseBtn.isSelected());
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
                mEtPassword.setSelection(mEtPassword.length());
                break;
            case R.id.tv_send_btn:
                sendSms();
                break;
            case R.id.iv_deal_agree_btn:
                isAgreeDeal = !isAgreeDeal;
                if(isAgreeDeal){
                    mIvDealAgreeBtn.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.choose_deal_icon));
                } else {
                    mIvDealAgreeBtn.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.unchoose_deal_icon));
                }
                break;
            case R.id.tv_confirm_btn:
                // The code is read again inside submitRegisterByPhone, which does its own check
                // that it is not empty.
                String vcode = mEtVcode.getText().toString().trim();
                submitRegisterByPhone();
                break;
            case R.id.tv_deal_btn:
                // Both agreement pages open in the in-app WebViewActivity, with the page title
                // passed alongside the address.
                WebViewActivity.start(mActivity, "用户注册协议", "http://www.portal.example/public/3699agreement.html");
                break;
            case R.id.tv_privacy_btn:
                WebViewActivity.start(mActivity, "用户隐私协议", "http://www.portal.example/public/3699privacy.html");
                break;
            default:
                break;
        }
    }
    /**
     * Only a number accepted by BaseTextUtil.isMobileNumber is sent. The request bean is
     * serialized with Gson into HttpParamsBuild, whose auth key is handed to HttpCallbackDecode so
     * it can decode the reply.
     */
    private void sendSms() {
        String account = mEtAccount.getText().toString().trim();

        if(!BaseTextUtil.isMobileNumber(account)){
            T.s(mActivity,"请输入正确的手机号");
            return;
        }
        showLoading("发送中...");
        SmsSendRequestBean bean=new SmsSendRequestBean();
        bean.setMobile(account);
        // Registration uses the same smstype "1" below, so the code requested here matches the one
        // the register call submits.
        bean.setSmstype("1");
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(bean));
        HttpCallbackDecode<SmsSendResultBean> callback = new HttpCallbackDecode<SmsSendResultBean>(mActivity,httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(SmsSendResultBean data) {
                Log.e("test注册", new Gson().toJson(data));
                // The countdown starts only when decoded data is non-null, so a failed send leaves
                // the button clickable. Loading is hidden both here and in onFinish.
                if (data != null) {
                    startCodeTime(60);
                }
                hideLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }
        };
        RxVolley.post(AppApi.getUrl("sms/send"), httpParamsBuild.getHttpParams(), callback);
    }
    // Counts down once per second on the send button, re-enabling it at zero
    private void startCodeTime(int time) {
        // The remaining seconds live in the button's tag, and each delayed tick reads the tag
        // rather than a captured value to compute the next one.
        mTvSendBtn.setTag(time);
        if (time <= 0) {
            mTvSendBtn.setText("获取验证码");
            mTvSendBtn.setTextColor(ContextCompat.getColor(this,R.color.c5));
            mTvSendBtn.setClickable(true);
            return;
        } else {
            mTvSendBtn.setClickable(false);
            // Single digits are zero-padded, so 5 shows as "05" and the number always fills
            // exactly the first two characters.
            if (time > 9) {
                mTvSendBtn.setText(time + "秒后重新发送");
            } else {
                mTvSendBtn.setText("0" + time + "秒后重新发送");
            }
            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(mTvSendBtn.getText().toString());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.c28));
            // The colour span starts at index 2, so the two seconds digits keep their default
            // colour and only the trailing text gets c28. This relies on the padding above.
            spannableBuilder.setSpan(colorSpan, 2, spannableBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvSendBtn.setText(spannableBuilder);
            // Each tick re-posts itself one second later on mHandler. Starting from 60, the text
            // shows 60 down to 1, and the tick at 0 restores the button.
            mHandler.postDelayed(() -> {
                startCodeTime((int) mTvSendBtn.getTag() - 1);
            }, 1000);
        }
    }
    /**
     * Checks run in a fixed order: phone format, password pattern, simple-password check,
     * non-empty code, then agreement. The first failure shows a toast and returns before any
     * network call.
     */
    private void submitRegisterByPhone() {
        String account = mEtAccount.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        String vcode = mEtVcode.getText().toString().trim();
        // matches() requires the whole password to be 6 to 16 ASCII letters or digits. "abc12"
        // fails for being too short, and "abc_123" fails because of the underscore.
        Pattern pattern = Pattern.compile("([a-zA-Z0-9]{6,16})");
        if(!BaseTextUtil.isMobileNumber(account)){
            T.s(mActivity,"请输入正确的手机号");
            return;
        }
        if (!pattern.matcher(password).matches()) {
            T.s(mContext,"建议密码为6到16位字母数字或其组合，不能为相同数字或字母");
            return;
        }
        // isSimplePassword rejects ascending digit runs such as "123456".
        if(isSimplePassword(password)){
            T.s(mActivity, "亲，密码太简单，请重新输入");
            return;
        }
        if (TextUtils.isEmpty(vcode)) {
            T.s(mActivity, "请先输入验证码");
            return;
        }
        if (!isAgreeDeal) {
            T.s(mActivity, "请同意用户协议和隐私政策");
            return;
        }
        showLoading("");
        RegisterMobileRequestBean bean=new RegisterMobileRequestBean();
        bean.setMobile(account);
        bean.setPassword(password);
        bean.setSmscode(vcode);
        // The device token is read from SPUtils, falling back to an empty string when none is
        // stored.
        bean.setDeviceToken((String) SPUtils.get("Device_token",""));
        bean.setSmstype("1");
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(bean));
        HttpCallbackDecode<LoginResultBean> callback = new HttpCallbackDecode<LoginResultBean>(mActivity,httpParamsBuild.getAuthkey()) {

            @Override
            public void onDataSuccess(LoginResultBean data) {
                if (data != null) {
                    LoginControl.saveToken(data.getUser_token());
                    AppLoginControl.saveLoginToken(data.getUser_token());
                    // The member id must be stored before getAuth, because getAuth reads it back
                    // from AppLoginControl.
                    AppLoginControl.saveMemId(data.getMem_id());
                    AppLoginControl.saveRegisterFirst(true);
                    AppLoginControl.setShowCoupon(false);
                    getAuth();
                    // An existing record for this account is deleted before saving, so the store
                    // keeps one entry carrying the newly chosen password.
                    if (!UserLoginInfodao.getInstance(mActivity).findUserLoginInfoByName(account)) {
                        UserLoginInfodao.getInstance(mActivity).saveUserLoginInfo(account, password);
                    } else {
                        UserLoginInfodao.getInstance(mActivity).deleteUserLoginByName(account);
                        UserLoginInfodao.getInstance(mActivity).saveUserLoginInfo(account, password);
                    }
                    // Login follows immediately with the same trimmed credentials, and the loading
                    // indicator stays up until the login chain hides it.
                    sumitLogin(account,password);
                } else {
                    hideLoading();
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                hideLoading();
            }
        };
        RxVolley.post(AppApi.getUrl("user/registermobile"), httpParamsBuild.getHttpParams(), callback);
    }
    /**
     * Posts the stored member id as JSON and, on success, saves the identity flag and date of
     * birth into AppLoginControl. Loading is hidden from onDataSuccessString and both failure
     * callbacks, not from onDataSuccess.
     */
    private void getAuth() {
        Map<String, Object> params2 = new HashMap<>();
        params2.put("memId", AppLoginControl.getMemId());
        HttpCallbackUtil<UserInFoDetailBean> httpCallbackUtil2 = new HttpCallbackUtil<UserInFoDetailBean>(this, UserInFoDetailBean.class) {
            @Override
            public void onDataSuccess(UserInFoDetailBean data) {
                // Assumes the reply carries a non-null inner data object.
                AppLoginControl.setIsIdentity(data.getData().getIsIdentity());
                AppLoginControl.setDateOfBirth(data.getData().getDateOfBirth());
            }

            @Override
            public void onDataSuccessString(String str) {
                hideLoading();
            }

            @Override
            public void onFailure(VolleyError error) {
                super.onFailure(error);
                hideLoading();
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                hideLoading();
            }
        };
        httpCallbackUtil2.setShowTs(false);
        HttpParam httpParams2 = new HttpParam(params2);
        RxVolley.jsonPost("https://game.portal.example/369GPM/User/getById", httpParams2.getHttpParams(), httpCallbackUtil2);
    }
    /**
     * Empty names or passwords stop here with a toast. Otherwise both are saved to AppLoginControl
     * before the request is sent.
     */
    private void sumitLogin(String userName, String pwd) {
        if (TextUtils.isEmpty(userName)) {
            T.s(mActivity, "用户名不能为空");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            T.s(mActivity, "密码不能为空");
            return;
        }
        AppLoginControl.saveUserName(userName);
        AppLoginControl.savePassword(pwd);
        LoginRequestBean bean=new LoginRequestBean();
        bean.setUsername(userName);
        bean.setPassword(pwd);
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(bean));
        HttpCallbackDecode<LoginResultBean> callback = new HttpCallbackDecode<LoginResultBean>(this,httpParamsBuild.getAuthkey()) {

            @Override
            public void onDataSuccess(LoginResultBean data) {
                if (data != null) {
                    // On success the token and member id are stored again from the login reply and
                    // identity info is re-fetched. A success toast and a TaskEvent with id "10000"
                    // are posted before the game list is loaded.
                    DeviceRegisterUtil.activityAdvert(1);
                    LoginControl.saveToken(data.getUser_token());
                    AppLoginControl.saveLoginToken(data.getUser_token());
                    AppLoginControl.saveMemId(data.getMem_id());
                    getAuth();
                    T.s(mActivity, "注册成功");
                    EventBus.getDefault().post(new TaskEvent("10000"));
                    // Tags are uploaded only when AppLoginControl reports a first run.
                    if (AppLoginControl.isFirstRun()){//第一次登陆上传标签
                        submitTags();
                    }
                    getMyGames();
                } else {
                    hideLoading();
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                hideLoading();
            }
        };
        // This callback shows its own non-cancelable loading dialog with a login message, and
        // setShowTs is turned on here, unlike the getAuth and getMyGames callbacks.
        callback.setShowTs(true);
        callback.setLoadingCancel(false);
        callback.setShowLoading(true);
        callback.setLoadMsg("正在登录...");
        RxVolley.post(AppApi.getUrl("user/login"), httpParamsBuild.getHttpParams(), callback);
    }
    /**
     * When the "taidouCount" extra is present, it posts the member id and that count to the
     * red-packet endpoint and broadcasts a string event on success. Without the extra, it
     * broadcasts a different string event straight away.
     */
    private void isShowNewHongbao() {
        String count=getIntent().getStringExtra("taidouCount");
        if (!TextUtils.isEmpty(count)) {
            Map<String, Object> params = new HashMap<>();
            params.put("memId", AppLoginControl.getMemId());
            params.put("taiNum",count);
            HttpCallbackUtil<HongBaoBean> httpCallbackUtil = new HttpCallbackUtil<HongBaoBean>(this, HongBaoBean.class) {
                @Override
                public void onDataSuccess(HongBaoBean data) {
                    EventBus.getDefault().post("新人红包");
                }
            };
            httpCallbackUtil.setShowTs(false);
            HttpParam httpParams = new HttpParam(params);
            RxVolley.jsonPost("https://game.portal.example/369GPM/new/getRedPacket", httpParams.getHttpParams(), httpCallbackUtil);
        } else {
            EventBus.getDefault().post("更新礼包是否显示");
        }
    }
    /**
     * Runs only when tags are stored, which also guarantees that filterBall receives non-empty
     * JSON to parse.
     */
    private void submitTags() {
        if (!TextUtils.isEmpty(AppLoginControl.getTags())) {
            Map<String, Object> params = new HashMap<>();
            params.put("memId", AppLoginControl.getMemId());
            params.put("tags", filterBall());
            HttpParam httpParams = new HttpParam(params);
            HttpCallbackUtil httpCallbackUtil=new HttpCallbackUtil<BaseModel>(this, BaseModel.class) {
                @Override
                public void onDataSuccess(BaseModel data) {
                    Log.d(TAG, "submitTag: "+new Gson().toJson(data));
                }
            };
            RxVolley.jsonPost("https://game.portal.example/369GPM/submit/memTag", httpParams.getHttpParams(), httpCallbackUtil);
        }
    }
    /**
     * Parses the stored tag JSON as a list of BallModel and keeps only each entry's id. Two stored
     * tags, for example, produce two DataBean objects that carry just their ids.
     */
    private List<BallModel.DataBean> filterBall() {
        List<BallModel.DataBean> list = new ArrayList<>();
        Type type = new TypeToken<List<BallModel>>() {}.getType();
        List<BallModel> loadLabelList = new Gson().fromJson(AppLoginControl.getTags(), type);
        for (BallModel ball : loadLabelList) {
            BallModel.DataBean bean = new BallModel.DataBean(ball.getId());
            list.add(bean);
        }
        return list;
    }
    /**
     * Fetches the member's games with the id in the query string and an empty parameter map,
     * without using the cache.
     */
    private void getMyGames() {
        String memId=AppLoginControl.getMemId();
        Map<String, Object> params = new HashMap<>();
        HttpParam httpParam = new HttpParam(params);
        HttpCallbackUtil httpCallbackUtil = new HttpCallbackUtil<GameLocalModel>(this, GameLocalModel.class) {
            @Override
            public void onDataSuccess(GameLocalModel data) {
                // On success the games are stored through MineGameDao before the screen closes.
                MineGameDao dao=new MineGameDao(mContext);
                dao.asyncGameData(data);
                hideLoading();
                EventBus.getDefault().post("注册成功");
                mActivity.finish();
            }
            @Override
            public void onFailure(String errorNo, String strMsg) {
                hideLoading();
                EventBus.getDefault().post("注册成功");
               finish();
            }
        };
        httpCallbackUtil.setShowTs(false);
        RxVolleyCache.jsonGetNoCache("https://game.portal.example/369GPM/game/query/memGames?memId=" + memId, httpParam.getHttpParams(), httpCallbackUtil);
    }
    // True for all-digit passwords whose digits ascend by one, e.g. "123456"
    public static boolean isSimplePassword(String pwd){
        if (TextUtils.isDigitsOnly(pwd)){
            // temp holds the digit the next character must equal once it is incremented. The first
            // character seeds it.
            char temp = '0';
            for(int i = 0; i < pwd.length(); i++){
                if (i == 0){
                    temp = pwd.charAt(i);
                }else{
                    // Incrementing the char gives the next code point. For "123456" each step
                    // matches and the method returns true. For "123457" the last step expects '7'
                    // and returns false. There is no wraparound after '9': "7890" expects ':'
                    // after '9' and returns false, as does any descending run such as "987654".
                    temp += 1;
                    if (temp == pwd.charAt(i)){
                        temp = pwd.charAt(i);
                    }else{
                        return false;
                    }
                }
            }
            return true;
        }else{
            // Any non-digit character makes the password count as not simple here, which leaves
            // mixed passwords to the pattern check alone.
            return false;
        }
    }
}
