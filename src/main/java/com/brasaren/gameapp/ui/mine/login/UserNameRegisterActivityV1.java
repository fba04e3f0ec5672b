/*
 * Checks the account and password against the same 6 to 16 character alphanumeric pattern, then
 * calls register. The register success handler stores the token and member id, rewrites the
 * saved-login entry and starts a second, login call with the same credentials. The login callback
 * stores the fresh token, fetches identity data, posts TaskEvent("10000"), uploads tags when
 * isFirstRun() is true and loads the member's games. The games callback closes the screen on
 * success and on failure alike. getAuth() reads the member id from AppLoginControl, so it sees
 * whichever id was saved last before it runs.
 */
package com.brasaren.gameapp.ui.mine.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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

import com.game.sdk.db.impl.UserLoginInfodao;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.http.LoadWaitDialogUtil;
import com.game.sdk.log.T;
import com.game.sdk.util.GsonUtil;
import com.game.sdk.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kymjs.rxvolley.RxVolley;
import com.liang530.control.LoginControl;
import com.liang530.system.StatusBarUtil;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.down.MineGameDao;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.BallModel;
import com.brasaren.gameapp.model.BaseModel;
import com.brasaren.gameapp.model.GameLocalModel;
import com.brasaren.gameapp.model.LoginRequestBean;
import com.brasaren.gameapp.model.LoginResultBean;
import com.brasaren.gameapp.model.TaskEvent;
import com.brasaren.gameapp.model.UserInFoDetailBean;
import com.brasaren.gameapp.ui.RxVolleyCache;
import com.brasaren.gameapp.ui.gamepay.WebViewActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.StatusUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Registration with an account name and a password. The account is created through
 * "user/register", stored in the saved-login list, and then logged in exactly as after a phone
 * registration (PhoneRegisterActivityV1): token and member id saved, identity fetched, tags
 * uploaded on the first run, the member's games synced, and the screen closed.
 */
public class UserNameRegisterActivityV1 extends ImmerseActivity {

    /**
     * Every view below is injected by ButterKnife.bind in onCreate and is null before that call.
     */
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
    @BindView(R.id.huo_sdk_et_account)
    EditText huoSdkEtAccount;
    @BindView(R.id.huo_sdk_iv_pwd)
    ImageView huoSdkIvPwd;
    @BindView(R.id.huo_sdk_img_show_pwd)
    ImageView huoSdkImgShowPwd;
    @BindView(R.id.huo_sdk_et_pwd)
    EditText huoSdkEtPwd;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_name_register_v1);
        // Must follow setContentView, because binding looks up views in the inflated layout.
        ButterKnife.bind(this);
        tvTitleName.setText("账号注册");
    }

    /**
     * Replaces the base status bar: it is painted white with StatusBarUtil, and then its mode is
     * set through StatusUtils.
     */
    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white), 0);
        StatusUtils.setStatusBarMode(this, true, R.color.black1);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, UserNameRegisterActivityV1.class));
    }

    @OnClick({R.id.tv_titleLeft, R.id.tv_title_right, R.id.huo_sdk_img_show_pwd, R.id.btn_submit, R.id.tv_agreement})
    public void onViewClicked(View view) {
        if (!CustomClick.onClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_titleLeft:
                finish();
                break;
            case R.id.tv_title_right://登录
                // Finishing after the switch means that going back from the login screen does not
                // return here.
                startActivity(new Intent(this, NewLoginActivity.class));
                finish();
                break;
            case R.id.huo_sdk_img_show_pwd:
                // The icon's selected state records whether the password is visible: selected
                // means it is visible now, so a tap hides it, and the reverse.
                if (huoSdkImgShowPwd.isSelected()) {
                    huoSdkEtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    huoSdkEtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                huoSdkImgShowPwd.setSelected(!huoSdkImgShowPwd.isSelected());
                // Puts the cursor back at the end of the text after the input type changes.
                huoSdkEtPwd.setSelection(huoSdkEtPwd.length());
                break;
            case R.id.btn_submit:
                submitRegister();
                break;
            case R.id.tv_agreement:
                // Opens the registration agreement in WebViewActivity under the given title.
                WebViewActivity.start(mActivity, "用户注册协议", "http://www.portal.example/public/3699agreement.html");
                break;
            default:
                break;
        }
    }

    /**
     * Both values are final so the nested callbacks can reuse them for the saved-login entry and
     * the follow-up login.
     */
    private void submitRegister() {
        final String account = huoSdkEtAccount.getText().toString().trim();
        final String password = huoSdkEtPwd.getText().toString().trim();
        // Both fields: 6 to 16 ASCII letters or digits.
        Pattern p = Pattern.compile("([a-zA-Z0-9]{6,16})");
        // matches() needs the whole string, so "user1" (five characters) is refused and "user01"
        // passes.
        if (!p.matcher(account).matches()) {
            T.s(mActivity, "账号为6到16位字母数字或其组合");
            return;
        }
        if (!p.matcher(password).matches()) {
            T.s(mActivity, "建议密码为6到16位字母数字或其组合，不能为相同数字或字母");
            return;
        }
        // The simplicity check shared with phone registration applies on top of the pattern, to
        // the password only.
        if (PhoneRegisterActivityV1.isSimplePassword(password)) {
            T.s(mActivity, "亲，密码太简单，请重新输入");
            return;
        }
        // Both onDataSuccess and onFinish dismiss this dialog, so it also closes when registration
        // fails.
        final LoadWaitDialogUtil dialogUtil = new LoadWaitDialogUtil(false, "注册中...");
        dialogUtil.show(this);
        LoginRequestBean requestBean = new LoginRequestBean();
        requestBean.setUsername(account);
        requestBean.setPassword(password);
        // The device token is read from SPUtils under "Device_token", falling back to an empty
        // string when none is stored.
        requestBean.setDeviceToken((String) SPUtils.get("Device_token", ""));
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(requestBean));
        HttpCallbackDecode<LoginResultBean> callback = new HttpCallbackDecode<LoginResultBean>(mActivity, httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(LoginResultBean data) {
                dialogUtil.dismiss();
                // A null body leaves the screen open and skips the login step.
                if (data != null) {
                    LoginControl.saveToken(data.getUser_token());
                    AppLoginControl.saveLoginToken(data.getUser_token());
                    AppLoginControl.saveMemId(data.getMem_id());
                    // The registration flag and the coupon flag are set before the login chain
                    // starts.
                    AppLoginControl.saveRegisterFirst(true);
                    AppLoginControl.setShowCoupon(false);
                    // Runs with the member id saved just above; sumitLogin calls getAuth again
                    // after saving the id returned by login.
                    getAuth();
                    // Deleting and then saving keeps a single saved-login row per account name.
                    if (UserLoginInfodao.getInstance(mActivity).findUserLoginInfoByName(account)) {
                        UserLoginInfodao.getInstance(mActivity).deleteUserLoginByName(account);
                    }
                    UserLoginInfodao.getInstance(mActivity).saveUserLoginInfo(account, password);
                    sumitLogin(account, password);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialogUtil.dismiss();
            }
        };
        callback.setShowTs(true);
        RxVolley.post(AppApi.getUrl("user/register"), httpParamsBuild.getHttpParams(), callback);
    }

    /**
     * Posts the current memId and copies isIdentity and dateOfBirth from the reply's data into
     * AppLoginControl, with toasts turned off.
     */
    private void getAuth() {
        Map<String, Object> params = new HashMap<>();
        params.put("memId", AppLoginControl.getMemId());
        HttpCallbackUtil<UserInFoDetailBean> httpCallbackUtil = new HttpCallbackUtil<UserInFoDetailBean>(this, UserInFoDetailBean.class) {
            @Override
            public void onDataSuccess(UserInFoDetailBean model) {
                AppLoginControl.setIsIdentity(model.getData().getIsIdentity());
                AppLoginControl.setDateOfBirth(model.getData().getDateOfBirth());
            }
        };
        httpCallbackUtil.setShowTs(false);
        RxVolley.jsonPost("https://game.portal.example/369GPM/User/getById", new HttpParam(params).getHttpParams(), httpCallbackUtil);
    }

    /**
     * User name and password are saved before the request, so they stay stored even if this login
     * fails.
     */
    private void sumitLogin(final String account, String password) {
        AppLoginControl.saveUserName(account);
        AppLoginControl.savePassword(password);
        LoginRequestBean requestBean = new LoginRequestBean();
        requestBean.setUsername(account);
        requestBean.setPassword(password);
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(requestBean));
        HttpCallbackDecode<LoginResultBean> callback = new HttpCallbackDecode<LoginResultBean>(this, httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(LoginResultBean data) {
                if (data != null) {
                    LoginControl.saveToken(data.getUser_token());
                    AppLoginControl.saveLoginToken(data.getUser_token());
                    AppLoginControl.saveMemId(data.getMem_id());
                    T.s(mActivity, "注册成功");
                    getAuth();
                    // Posted on each successful login here, before the tag upload and the game
                    // sync.
                    EventBus.getDefault().post(new TaskEvent("10000"));
                    // Tags go up only when isFirstRun() is true, and submitTags itself returns
                    // early when no tags are stored.
                    if (AppLoginControl.isFirstRun()) {
                        submitTags();
                    }
                    getMyGames();
                }
            }
        };
        callback.setShowTs(true);
        // The login shows a loading indicator that cannot be cancelled, with its own message.
        callback.setLoadingCancel(false);
        callback.setShowLoading(true);
        callback.setLoadMsg("正在登录...");
        RxVolley.post(AppApi.getUrl("user/login"), httpParamsBuild.getHttpParams(), callback);
    }

    /**
     * Sends the stored tag selection as a list of id-only DataBean objects; the reply is ignored.
     */
    private void submitTags() {
        if (TextUtils.isEmpty(AppLoginControl.getTags())) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("memId", AppLoginControl.getMemId());
        params.put("tags", filterBall());
        HttpCallbackUtil<BaseModel> httpCallbackUtil = new HttpCallbackUtil<BaseModel>(this, BaseModel.class) {
            @Override
            public void onDataSuccess(BaseModel model) {
            }
        };
        httpCallbackUtil.setShowTs(false);
        RxVolley.jsonPost("https://game.portal.example/369GPM/submit/memTag", new HttpParam(params).getHttpParams(), httpCallbackUtil);
    }

    /**
     * Parses the JSON array from AppLoginControl.getTags() into BallModel objects and keeps only
     * each id; for example, two stored balls with ids 3 and 7 give two DataBean entries built from
     * 3 and 7.
     */
    private List<BallModel.DataBean> filterBall() {
        List<BallModel.DataBean> list = new ArrayList<>();
        Type type = new TypeToken<List<BallModel>>() {
        }.getType();
        List<BallModel> balls = new Gson().fromJson(AppLoginControl.getTags(), type);
        for (BallModel ball : balls) {
            list.add(new BallModel.DataBean(ball.getId()));
        }
        return list;
    }

    /**
     * The member id goes in the query string with an empty body map, through the no-cache request.
     * Both outcomes post the "注册成功" string event and finish, so the screen closes whatever the
     * sync result is.
     */
    private void getMyGames() {
        String memId = AppLoginControl.getMemId();
        HttpCallbackUtil<GameLocalModel> callback = new HttpCallbackUtil<GameLocalModel>(this, GameLocalModel.class) {
            @Override
            public void onDataSuccess(GameLocalModel data) {
                // The returned games are stored through MineGameDao before the event is posted.
                new MineGameDao(mContext).asyncGameData(data);
                EventBus.getDefault().post("注册成功");
                finish();
            }

            @Override
            public void onFailure(String code, String error) {
                EventBus.getDefault().post("注册成功");
                finish();
            }
        };
        callback.setShowTs(false);
        RxVolleyCache.jsonGetNoCache("https://game.portal.example/369GPM/game/query/memGames?memId=" + memId,
                new HttpParam(new HashMap<String, Object>()).getHttpParams(), callback);
    }
}
