/*
 * Lets a user enter a phone number, request an SMS code for it, and submit number plus code to
 * bind the phone, then closes the screen after follow-up requests. onViewClicked routes the send
 * button to sendSms and the confirm button to bindPhone; sendSms starts a 60-second countdown on
 * the send button once the server returns data. A successful bind stores the returned token,
 * member id and mobile in AppLoginControl, then calls getAuth, posts two EventBus events, calls
 * submitTags on first run, and calls getMyGames, whose callback finishes the activity. The exits
 * write Config.path: "3" after games load, and "999" on back, on the title-left button or when the
 * games request fails.
 */
package com.brasaren.gameapp.ui.mine.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.T;
import com.game.sdk.util.GsonUtil;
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
import com.brasaren.gameapp.model.SmsSendRequestBean;
import com.brasaren.gameapp.model.SmsSendResultBean;
import com.brasaren.gameapp.model.TaskEvent;
import com.brasaren.gameapp.model.UserInFoDetailBean;
import com.brasaren.gameapp.model.WxBindPhoneRequestBean;
import com.brasaren.gameapp.model.WxLoginResultBean;
import com.brasaren.gameapp.ui.RxVolleyCache;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.Config;
import com.brasaren.gameapp.util.StatusUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class BindLoginPhoneActivity extends ImmerseActivity {


    @BindView(R.id.iv_titleLeft)
    TextView ivTitleLeft;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.huo_sdk_rl_title)
    RelativeLayout huoSdkRlTitle;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.cl_account)
    ConstraintLayout clAccount;
    @BindView(R.id.tv_vcode_tag)
    TextView tvVcodeTag;
    @BindView(R.id.tv_send_btn)
    TextView mTvSendBtn;
    @BindView(R.id.et_vcode)
    EditText mEtVcode;
    @BindView(R.id.tv_confirm_btn)
    TextView tvConfirmBtn;
    /**
     * Profile values copied from the launching Intent's extras in initView; they are only assigned
     * in this class.
     */
    private String openid;
    private String nickname;
    private String sex;
    private String country;
    private String headImgUrl;
    private String province;
    private String city;
    private String unionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bind_login_phone);

        ButterKnife.bind(this);
        // initView must run after ButterKnife.bind, because it writes into mEtAccount, which is
        // null until the binding assigns it.
        initView();
    }

    private void initView() {

        Intent intent = getIntent();
        openid = intent.getStringExtra("openid");
        nickname = intent.getStringExtra("nickname");
        sex = intent.getStringExtra("sex");
        country = intent.getStringExtra("country");
        headImgUrl = intent.getStringExtra("headimgurl");
        province = intent.getStringExtra("province");
        unionId = intent.getStringExtra("unionid");
        // An optional "data" extra pre-fills the phone field, and setSelection(length) puts the
        // cursor after it, e.g. an 11-digit number leaves the cursor at index 11.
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

    /**
     * et_account is also routed here but matches no case, so clicking the phone field does nothing
     * in this method.
     */
    @OnClick({R.id.iv_titleLeft, R.id.et_account, R.id.tv_send_btn, R.id.tv_confirm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_titleLeft:
                // Sets the same Config.path value as onBackPressed, so leaving by the title button
                // and by the back key look alike to readers of Config.path.
                Config.path="999";
                finish();
                break;
            case R.id.tv_send_btn:
                sendSms();
                break;
            case R.id.tv_confirm_btn:
                bindPhone();
                break;
        }
    }

    /*
    获取验证码
     */
    private void sendSms() {
        String phone = mEtAccount.getText().toString().trim();
        // The number is validated before showLoading, so an invalid entry never shows the loading
        // dialog or sends a request.
        if (!BaseTextUtil.isMobileNumber(phone)) {
            T.s(mActivity, "请输入正确的手机号");
            return;
        }
        showLoading("发送中...");

        SmsSendRequestBean smsSendRequestBean = new SmsSendRequestBean();
        smsSendRequestBean.setMobile(phone);
        smsSendRequestBean.setSmstype("1");
        Log.e("获取验证码", "bindPhone: 参数" + phone + "----" + "1");
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(smsSendRequestBean));
        // The callback receives the auth key of the same HttpParamsBuild whose params are posted
        // below.
        HttpCallbackDecode<SmsSendResultBean> httpCallback = new HttpCallbackDecode<SmsSendResultBean>(mActivity, httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(SmsSendResultBean data) {
                Log.e("获取验证码", GsonUtil.GsonString(data));
                // The countdown starts only when the response has data. hideLoading is called here
                // and again in onFinish, so the dialog is hidden even when onDataSuccess is not
                // reached.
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

        RxVolley.post(AppApi.getUrl("user/newusersend"), httpParamsBuild.getHttpParams(), httpCallback);
    }

    /**
     * Shows the seconds left on the send button and calls itself once a second until zero. For
     * example, startCodeTime(60) shows "60秒后重新发送" and disables the button; 59 more ticks bring it
     * to 0, which restores "获取验证码", colour c5 and clickability.
     */
    private void startCodeTime(int time) {
        // The remaining seconds are kept in the view's tag, and the delayed runnable reads the tag
        // back instead of capturing time.
        mTvSendBtn.setTag(time);
        if (time <= 0) {
            mTvSendBtn.setText("获取验证码");
            mTvSendBtn.setTextColor(ContextCompat.getColor(this, R.color.c5));
            mTvSendBtn.setClickable(true);
        } else {
            mTvSendBtn.setClickable(false);
            // Single-digit counts are zero-padded so the number always takes exactly two
            // characters, e.g. 5 becomes "05秒后重新发送".
            if (time > 9)
                mTvSendBtn.setText(time + "秒后重新发送");
            else
                mTvSendBtn.setText("0" + time + "秒后重新发送");
            SpannableStringBuilder builder = new SpannableStringBuilder(mTvSendBtn.getText().toString());
            ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.c28));
            // Because the number always fills indices 0 and 1, a span from index 2 to the end
            // colours only the text after the digits in c28.
            builder.setSpan(redSpan, 2, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvSendBtn.setText(builder);
            // Each tick posts the next call one second later with tag minus one. The call that
            // reaches 0 posts nothing, which ends the chain.
            mHandler.postDelayed(() -> startCodeTime((int) mTvSendBtn.getTag() - 1), 1000);
        }
    }

    private void bindPhone() {
        String phone = mEtAccount.getText().toString().trim();
        String code = mEtVcode.getText().toString().trim();

        String regEx = "([a-zA-Z0-9]{6,16})";
        Pattern pattern = Pattern.compile(regEx);
        // The checks run in order, phone first and then code, so only the first failing message is
        // shown and no request is sent.
        if (!BaseTextUtil.isMobileNumber(phone)) {
            T.s(mActivity, "请输入正确的手机号");
        } else if (TextUtils.isEmpty(code)) {
            T.s(mActivity, "请先输入验证码");
        } else {
            showLoading("");
            WxBindPhoneRequestBean bindPhoneRequestBean = new WxBindPhoneRequestBean();
            bindPhoneRequestBean.setPhone(phone);
            bindPhoneRequestBean.setSmscode(code);
            // mem_id is the member id stored before this request; the success callback then
            // overwrites it with the id the server returns.
            bindPhoneRequestBean.setMem_id(AppLoginControl.getMemId());
            Log.e("获取验证码", "bindPhone: 参数" + phone + "----" + AppLoginControl.getMemId());
            HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(bindPhoneRequestBean));
            HttpCallbackDecode<WxLoginResultBean> httpCallback = new HttpCallbackDecode<WxLoginResultBean>(mActivity, httpParamsBuild.getAuthkey()) {
                @Override
                public void onDataSuccess(WxLoginResultBean data) {
                    Log.e("获取验证码", "bindPhone: " + (data != null));
                    if (data != null) {
                        // The token and member id are saved before getAuth, submitTags and
                        // getMyGames run, because each of those reads AppLoginControl.getMemId()
                        // for its request.
                        LoginControl.saveToken(data.getUser_token());
                        AppLoginControl.saveLoginToken(data.getUser_token());
                        AppLoginControl.saveMemId(data.getMem_id());
                        AppLoginControl.saveUserName(data.getMobile());
                        // The loading dialog stays up after a successful bind; it is hidden later
                        // by getAuth's and getMyGames' callbacks.
                        getAuth();
                        isShowNewHongbao();
                        EventBus.getDefault().post(new TaskEvent("10000"));
                        if (AppLoginControl.isFirstRun()) {
                            submitTags();
                        }
                        getMyGames();
                    } else {
                        // With null data only the dialog is closed, and the user stays on this
                        // screen to try again.
                        hideLoading();
                    }
                }

                @Override
                public void onFailure(String errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    // On failure the server's message is shown in a toast and the screen stays
                    // open.
                    hideLoading();ToastUtils.showShort(strMsg);
                    Log.i("bind",strMsg);
                }
            };

            RxVolley.post(AppApi.getUrl("user/phone/bind"), httpParamsBuild.getHttpParams(), httpCallback);
        }
    }



    /**
     * Posts the stored member id as JSON and copies the returned identity flag and date of birth
     * into AppLoginControl. onDataSuccess does not hide the loading dialog; onDataSuccessString
     * and both onFailure overrides do.
     */
    private void getAuth() {
        Map<String, Object> param = new HashMap<>();
        param.put("memId", AppLoginControl.getMemId());
        HttpCallbackUtil<UserInFoDetailBean> callbackUtil = new HttpCallbackUtil<UserInFoDetailBean>(this, UserInFoDetailBean.class) {
            @Override
            public void onDataSuccess(UserInFoDetailBean data) {
                AppLoginControl.setIsIdentity(data.getData().getIsIdentity());
                AppLoginControl.setDateOfBirth(data.getData().getDateOfBirth());
            }

            @Override
            public void onDataSuccessString(String data) {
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
        callbackUtil.setShowTs(false);
        RxVolley.jsonPost("https://api.example/369GPM/User/getById", new HttpParam(param).getHttpParams(), callbackUtil);
    }

    private void isShowNewHongbao() {
        EventBus.getDefault().post("11112");
    }

    /**
     * Requests the member's games with memId in the query string and an empty parameter map. On
     * success the result goes to MineGameDao.asyncGameData, Config.path becomes "3", and the
     * activity closes. On failure the message is shown, Config.path becomes "999", and the
     * activity also finishes, so both outcomes end this screen.
     */
    private void getMyGames() {

        String memId = AppLoginControl.getMemId();
        HttpParam params = new HttpParam(new HashMap<>());
        HttpCallbackUtil<GameLocalModel> callbackUtil = new HttpCallbackUtil<GameLocalModel>(this, GameLocalModel.class) {
            @Override
            public void onDataSuccess(GameLocalModel data) {
                new MineGameDao(mActivity).asyncGameData(data);
                hideLoading();
                Log.e("test", "test123");
                Config.path="3";
                closeActivity();

            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                hideLoading();
                com.liang530.log.T.s(mActivity, strMsg);
                Log.e("test", "test123---");
               Config.path="999";
                finish();
            }
        };
        callbackUtil.setShowTs(false);
        RxVolleyCache.jsonGetNoCache("https://api.example/369GPM/game/query/memGames?memId=" + memId, params.getHttpParams(), callbackUtil);
    }

    /**
     * Runs only when AppLoginControl holds a non-empty tags string; bindPhone calls it only on
     * first run. The request carries the member id and the list built by filterBall.
     */
    private void submitTags() {
        if (!TextUtils.isEmpty(AppLoginControl.getTags())) {
            Map<String, Object> map = new HashMap<>();
            map.put("memId", AppLoginControl.getMemId());
            map.put("tags", filterBall());
            HttpParam param = new HttpParam(map);
            HttpCallbackUtil<BaseModel> callbackUtil = new HttpCallbackUtil<BaseModel>(this, BaseModel.class) {
                @Override
                public void onDataSuccess(BaseModel data) {
                    Log.d(TAG, "submitTag: " + new Gson().toJson(data));
                }
            };
            RxVolley.jsonPost("https://api.example/369GPM/submit/memTag", param.getHttpParams(), callbackUtil);
        }
    }

    /**
     * 过滤掉不必要的字段
     */
    private List<BallModel.DataBean> filterBall() {
        // Parses the stored tags JSON as a list of BallModel and builds one DataBean per entry
        // from its id alone, e.g. three stored balls give three DataBeans holding only their ids.
        List<BallModel.DataBean> list = new ArrayList<>();
        Type type = new TypeToken<List<BallModel>>() {
        }.getType();
        List<BallModel> datas = new Gson().fromJson(AppLoginControl.getTags(), type);
        for (BallModel data : datas) {
            list.add(new BallModel.DataBean(data.getId()));
        }
        return list;
    }

    private void closeActivity() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes the activity first, then Config.path is set to "999", the
        // same value the title-left button writes.
        Config.path="999";
    }
}
