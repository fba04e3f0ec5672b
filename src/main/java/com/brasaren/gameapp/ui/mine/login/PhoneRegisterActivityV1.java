/*
 * Registers an account by phone number and then logs it in, all from one screen. A tap on the code
 * button validates the number, requests an SMS and starts a countdown timer on that button. A tap
 * on submit validates phone, password and code, then posts the registration. When the server
 * returns data, tokens and the member id are stored, any invitation code is sent, and the
 * credentials are saved locally before an automatic login runs. A successful login fetches
 * identity info, optionally submits saved interest tags and syncs the user's game list. The tag
 * and game requests both close the activity when they finish, whether they succeed or fail.
 */
package com.brasaren.gameapp.ui.mine.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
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
import com.game.sdk.http.pad.CommonPresenter;
import com.game.sdk.http.pad.ICommonAction;
import com.game.sdk.log.L;
import com.game.sdk.log.T;
import com.game.sdk.model.SubmitInvitationModel;
import com.game.sdk.util.GsonUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.http.VolleyError;
import com.liang530.control.LoginControl;
import com.liang530.system.StatusBarUtil;
import com.liang530.utils.BaseTextUtil;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.down.MineGameDao;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.BallModel;
import com.brasaren.gameapp.model.BaseModel;
import com.brasaren.gameapp.model.GameLocalModel;
import com.brasaren.gameapp.model.LoginRequestBean;
import com.brasaren.gameapp.model.LoginResultBean;
import com.brasaren.gameapp.model.RegisterMobileRequestBean;
import com.brasaren.gameapp.model.SmsSendRequestBean;
import com.brasaren.gameapp.model.SmsSendResultBean;
import com.brasaren.gameapp.model.TaskEvent;
import com.brasaren.gameapp.model.UserInFoDetailBean;
import com.brasaren.gameapp.ui.RxVolleyCache;
import com.brasaren.gameapp.ui.dialog.SelectAccountLoginDialog;
import com.brasaren.gameapp.ui.gamepay.WebViewActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.RegisterTimerUtils;
import com.brasaren.gameapp.util.StatusUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class PhoneRegisterActivityV1 extends ImmerseActivity implements ICommonAction {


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
    @BindView(R.id.huo_sdk_et_pwd)
    EditText huoSdkEtPwd;
    @BindView(R.id.huo_sdk_img_show_pwd)
    ImageView huoSdkImgShowPwd;
    @BindView(R.id.huo_sdk_iv_code)
    ImageView huoSdkIvCode;
    @BindView(R.id.huo_sdk_et_code)
    EditText huoSdkEtCode;
    @BindView(R.id.huo_sdk_btn_code)
    TextView huoSdkBtnCode;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_privacy)
    TextView tv_privacy;
    @BindView(R.id.huo_sdk_et_invitation_code)
    EditText huoSdkEtInvitationCode;

    /**
     * Created only after an SMS send succeeds. It can therefore still be null, which is why
     * `onDestroy` checks it.
     */
    private RegisterTimerUtils timerUtils;
    /**
     * Invitation code read when submit is tapped. The registration callback reads it later, once
     * the server has answered.
     */
    private String code;
    private CommonPresenter presenter = new CommonPresenter(this);
    /**
     * Filled with the invitation code and the new member id after registration succeeds.
     */
    private SubmitInvitationModel model = new SubmitInvitationModel();
    private SelectAccountLoginDialog selectAccountLoginDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_register_v1);
        // Must run after `setContentView`; otherwise the bound views do not exist yet.
        ButterKnife.bind(this);
        setupUI();
    }

    private void setupUI() {
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown started in `sendSms`. It is skipped when no SMS was ever sent.
        if (timerUtils != null) {
            timerUtils.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(PhoneRegisterActivityV1.this, ContextCompat.getColor(this, R.color.white), 0);
        StatusUtils.setStatusBarMode(PhoneRegisterActivityV1.this, true, R.color.black1);
    }


    /**
     * Launches this screen directly. `getIntent` instead returns the intent, leaving the launch to
     * the caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PhoneRegisterActivityV1.class);
        context.startActivity(intent);
    }

    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, PhoneRegisterActivityV1.class);
        return intent;
    }

    @Override
    public void obtainData(Object o, String apicode, String backData) {

    }

    @OnClick({R.id.huo_sdk_btn_code, R.id.tv_agreement, R.id.tv_privacy, R.id.btn_submit, R.id.huo_sdk_img_show_pwd, R.id.tv_title_right, R.id.tv_titleLeft})
    public void onViewClicked(View view) {
        // Every click is dropped whenever `CustomClick.onClick()` returns false.
        if (!CustomClick.onClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_submit:
                // The invitation code is captured here, before the request starts.
                code = huoSdkEtInvitationCode.getText().toString().trim();
                submitRegisterByPhone();
                break;
            case R.id.tv_title_right://登录
                // Opens the login screen and finishes this one, so Back does not return to
                // registration.
                startActivity(new Intent(PhoneRegisterActivityV1.this, NewLoginActivity.class));
                finish();
                break;
            case R.id.huo_sdk_btn_code:
                sendSms();
                break;
            case R.id.huo_sdk_img_show_pwd:
                // The selected state tracks "password visible". If it is selected, the text is
                // hidden again; otherwise it is shown. The flag is then flipped to match.
                if (huoSdkImgShowPwd.isSelected()) {
                    huoSdkEtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    huoSdkEtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                huoSdkImgShowPwd.setSelected(!huoSdkImgShowPwd.isSelected());
                break;
            case R.id.tv_privacy:
                // The privacy and agreement entries open fixed web pages in `WebViewActivity`,
                // each with its own title.
                WebViewActivity.start(mActivity, "用户隐私协议", "http://www.portal.example/public/3699privacy.html");
                break;
            case R.id.tv_agreement:
                WebViewActivity.start(mActivity, "用户注册协议", "http://www.portal.example/public/3699agreement.html");
                break;
            case R.id.tv_titleLeft://返回
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * 纯数字且每位依次递增1时视为简单密码
     */
    public static boolean isSimplePassword(String newPwd) {
        // Examples: "1234" returns true; "4321" returns false; "7890" returns false because '9' +
        // 1 is ':' and not '0'. A single digit returns true. So does the empty string, because
        // `isDigitsOnly` accepts it and the loop never runs. Strings that are not all digits
        // return false.
        if (TextUtils.isDigitsOnly(newPwd)) {
            char old = '0';
            int count = newPwd.length();

            for (int i = 0; i < count; i++) {
                if (i == 0) {
                    old = newPwd.charAt(i);
                } else {
                    // `old + 1` is an int char code, and it is compared with the next char
                    // promoted to int.
                    int next = old + 1;
                    if (next != newPwd.charAt(i)) {
                        // Logs the expected and actual char codes at the first break in the
                        // sequence.
                        L.e("dev", next + " " + (int) newPwd.charAt(i));

                        return false;
                    }
                    old = newPwd.charAt(i);
                }

            }
            return true;
        }
        return false;
    }

    /**
     * Validates in order: phone, password pattern, simple password, SMS code. The first failure
     * shows a toast and returns before any dialog or request. Only when all checks pass is the
     * registration posted.
     */
    private void submitRegisterByPhone() {
        final String phone = huoSdkEtAccount.getText().toString().trim();
        final String password = huoSdkEtPwd.getText().toString().trim();
        String vcode = huoSdkEtCode.getText().toString().trim();
        //6-16位字母或数字
        Pattern p = Pattern.compile("([a-zA-Z0-9]{6,16})");
        if (!BaseTextUtil.isMobileNumber(phone)) {
            T.s(mActivity, "请输入正确的手机号");
            return;
        }
        if (!p.matcher(password).matches()) {
            T.s(mContext, "建议密码为6到16位字母数字或其组合，不能为相同数字或字母");
            return;
        }

        // Example: "123456" matches the 6–16 pattern but is rejected here as a simple password.
        if (isSimplePassword(password)) {
            T.s(mActivity, "亲，密码太简单，请重新输入");
            return;
        }
        if (TextUtils.isEmpty(vcode)) {
            T.s(mActivity, "请先输入验证码");
            return;
        }
        final LoadWaitDialogUtil dialogUtil = new LoadWaitDialogUtil(false, "注册中...");
        dialogUtil.show(PhoneRegisterActivityV1.this);
        RegisterMobileRequestBean requestBean = new RegisterMobileRequestBean();
        requestBean.setMobile(phone);
        requestBean.setPassword(password);
        requestBean.setSmscode(vcode);
        // Same SMS type value that `sendSms` sends, so the code requested there belongs to this
        // registration.
        requestBean.setSmstype("1");

        String json = GsonUtil.getGson().toJson(requestBean);
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(json);
        // The callback receives the auth key from the same builder that produced the request
        // params.
        HttpCallbackDecode<LoginResultBean> callback = new HttpCallbackDecode<LoginResultBean>(mActivity, httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(LoginResultBean data) {
                dialogUtil.dismiss();
                if (data != null) {
                    //登录
                    LoginControl.saveToken(data.getUser_token());
                    // The token is stored in both `LoginControl` and `AppLoginControl`. The login
                    // step below overwrites them with the login response.
                    AppLoginControl.saveLoginToken(data.getUser_token());
                    AppLoginControl.saveMemId(data.getMem_id());
                    // Flags the account as freshly registered and turns the coupon display off.
                    AppLoginControl.saveRegisterFirst(true);
                    AppLoginControl.setShowCoupon(false);
                    // `getAuth` runs here and again after the automatic login succeeds.
                    getAuth();
                    model.setInvcode(code);
                    model.setMemId(data.getMem_id());
                    // The invitation is posted only for a non-empty code, and its response is
                    // ignored.
                    if (!TextUtils.isEmpty(code)) {
                        Map<String, Object> invitation = new HashMap<>();
                        invitation.put("invcode", code);
                        invitation.put("memId", data.getMem_id());
                        RxVolley.jsonPost("https://game.gameshare.example/369GPM/submit/invcode", new HttpParam(invitation).getHttpParams(), new HttpCallbackUtil<BaseModel>(mActivity, BaseModel.class) {
                            @Override
                            public void onDataSuccess(BaseModel result) {
                            }
                        });
                    }
                    // An existing entry for this phone is deleted and saved again, so the stored
                    // password becomes the one just registered.
                    if (!UserLoginInfodao.getInstance(mActivity).findUserLoginInfoByName(phone)) {
                        UserLoginInfodao.getInstance(mActivity).saveUserLoginInfo(phone, password);
                    } else {
                        UserLoginInfodao.getInstance(mActivity).deleteUserLoginByName(phone);
                        UserLoginInfodao.getInstance(mActivity).saveUserLoginInfo(phone, password);
                    }

                    // Logs in with the same phone and password. The later steps of the flow start
                    // from that login.
                    sumitLogin(phone, password);
                }
            }

            @Override
            public void onFailure(String code, String error) {
                super.onFailure(code, error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Dismissal is repeated here, so any path that reaches `onFinish` closes the
                // dialog, not only `onDataSuccess`.
                if (dialogUtil != null) {
                    dialogUtil.dismiss();
                }
            }

        };
        RxVolley.post(AppApi.getUrl("user/registermobile"), httpParamsBuild.getHttpParams(), callback);

    }


    /**
     * Posts the stored member id and copies the identity flag and date of birth from the reply
     * into `AppLoginControl`. The string callback and both failure callbacks call `hideLoading`.
     */
    private void getAuth() {
        Map<String, Object> params = new HashMap<>();
        params.put("memId", AppLoginControl.getMemId());

        HttpCallbackUtil httpCallbackUtil = new HttpCallbackUtil<UserInFoDetailBean>(this, UserInFoDetailBean.class) {
            @Override
            public void onDataSuccess(UserInFoDetailBean model) {
                AppLoginControl.setIsIdentity(model.getData().getIsIdentity());
                AppLoginControl.setDateOfBirth(model.getData().getDateOfBirth());
            }

            @Override
            public void onDataSuccessString(String backData) {
                PhoneRegisterActivityV1.this.hideLoading();
            }

            @Override
            public void onFailure(VolleyError error) {
                super.onFailure(error);
                PhoneRegisterActivityV1.this.hideLoading();
            }

            @Override
            public void onFailure(String error, String msg) {
                super.onFailure(error, msg);
                PhoneRegisterActivityV1.this.hideLoading();
            }
        };
        httpCallbackUtil.setShowTs(false);
        HttpParam httpParam = new HttpParam(params);
        RxVolley.jsonPost("https://game.portal.example/369GPM/User/getById", httpParam.getHttpParams(), httpCallbackUtil);
    }


    /**
     * 执行登录
     */
    private void sumitLogin(final String phone, String userPassword) {
        // Empty phone or password stops here with a toast, before anything is saved.
        if (TextUtils.isEmpty(phone)) {
            T.s(mActivity, "用户名不能为空");
            return;
        }
        if (TextUtils.isEmpty(userPassword)) {
            T.s(mActivity, "密码不能为空");
            return;
        }

        // Username and password are saved locally before the login request is sent.
        AppLoginControl.saveUserName(phone);
        AppLoginControl.savePassword(userPassword);
        LoginRequestBean requestBean = new LoginRequestBean();
        requestBean.setUsername(phone);
        requestBean.setPassword(userPassword);
        String json = GsonUtil.getGson().toJson(requestBean);
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(json);
        HttpCallbackDecode<LoginResultBean> callback = new HttpCallbackDecode<LoginResultBean>(this, httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(LoginResultBean data) {
                if (data != null) {
                    LoginControl.saveToken(data.getUser_token());
                    AppLoginControl.saveLoginToken(data.getUser_token());
                    AppLoginControl.saveMemId(data.getMem_id());
                    T.s(mActivity, "注册成功");
                    getAuth();
                    // Notifies `EventBus` subscribers that registration and login completed.
                    EventBus.getDefault().post(new TaskEvent("10000"));
                    // Tags are submitted only on first run. Both `submitTags` and `getMyGames`
                    // finish the activity on success or failure, so whichever answers first closes
                    // the screen.
                    if (AppLoginControl.isFirstRun()) {
                        submitTags();
                    }
                    getMyGames();
                }
            }


        };
        // The login callback shows its own loading with a login message, configured by these
        // setters.
        callback.setShowTs(true);
        callback.setLoadingCancel(false);
        callback.setShowLoading(true);
        callback.setLoadMsg("正在登录...");

        RxVolley.post(AppApi.getUrl("user/login"), httpParamsBuild.getHttpParams(), callback);
    }


    private void submitTags() {
        // With no saved tags, nothing is sent. The activity is then closed only by `getMyGames`.
        if (TextUtils.isEmpty(AppLoginControl.getTags())) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("memId", AppLoginControl.getMemId());
        // Sends just the ids of the saved tags, via `filterBall`.
        params.put("tags", filterBall());
        HttpParam httpParam = new HttpParam(params);
        HttpCallbackUtil<BaseModel> httpCallbackUtil = new HttpCallbackUtil<BaseModel>(this, BaseModel.class) {
            @Override
            public void onDataSuccess(BaseModel model) {
                Log.d(PhoneRegisterActivityV1.this.TAG, "submitTag: " + new Gson().toJson(model));
                mActivity.finish();

            }

            @Override
            public void onFailure(String code, String error) {
                finish();

            }


        };
        RxVolley.jsonPost("https://game.portal.example/369GPM/submit/memTag", httpParam.getHttpParams(), httpCallbackUtil);
    }

    /**
     * Parses the saved tag JSON as a list of `BallModel` and keeps only each id. Example: two
     * saved tags with ids 3 and 7 yield two `DataBean` entries holding 3 and 7, in the same order.
     */
    private List<BallModel.DataBean> filterBall() {
        List<BallModel.DataBean> dataBeanList = new ArrayList<>();

        Type type = new TypeToken<List<BallModel>>() {
        }.getType();
        List<BallModel> lists = new Gson().fromJson(AppLoginControl.getTags(), type);

        for (BallModel ballModel : lists) {
            dataBeanList.add(new BallModel.DataBean(ballModel.getId()));
        }

        return dataBeanList;
    }

    /**
     * Fetches the member's games with the member id in the query string and an empty parameter
     * map. The request uses the no-cache GET. On success, the local game store is synced before
     * the activity finishes; on failure, it finishes without syncing.
     */
    private void getMyGames() {
        String memId = AppLoginControl.getMemId();

        HttpParam param = new HttpParam(new HashMap<String, Object>());
        HttpCallbackUtil<GameLocalModel> callback = new HttpCallbackUtil<GameLocalModel>(this, GameLocalModel.class) {
            @Override
            public void onDataSuccess(GameLocalModel data) {
                // 本地数据和服务端数据同步了。
                new MineGameDao(mContext).asyncGameData(data);
                mActivity.finish();


            }

            @Override
            public void onFailure(String code, String error) {
                finish();
            }
        };

        RxVolleyCache.jsonGetNoCache("https://game.portal.example/369GPM/game/query/memGames?memId=" + memId, param.getHttpParams(), callback);

    }

    /**
     * Checks only the phone number, then shows a dialog and posts the send request with SMS type
     * "1".
     */
    private void sendSms() {
        String phone = huoSdkEtAccount.getText().toString().trim();
        if (!BaseTextUtil.isMobileNumber(phone)) {

            T.s(mActivity, "请输入正确的手机号");

            return;
        }
        final LoadWaitDialogUtil dialogUtil = new LoadWaitDialogUtil(false, "发送中...");
        dialogUtil.show(PhoneRegisterActivityV1.this);
        SmsSendRequestBean requestBean = new SmsSendRequestBean();
        requestBean.setMobile(phone);
        requestBean.setSmstype("1");
        String json = GsonUtil.getGson().toJson(requestBean);
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(json);
        HttpCallbackDecode<SmsSendResultBean> callback = new HttpCallbackDecode<SmsSendResultBean>(mActivity, httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(SmsSendResultBean data) {
                dialogUtil.dismiss();
                if (data != null) {
                    // The timer is started only when data is returned. Its settings are 60 * 1000L
                    // = 60,000 ms in total and a 1,000 ms step, which gives 60 ticks on the code
                    // button. It is kept in the field so `onDestroy` can cancel it.
                    timerUtils = new RegisterTimerUtils(huoSdkBtnCode, 60 * 1000L, 1000L);
                    timerUtils.start();

                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (dialogUtil != null) {
                    dialogUtil.dismiss();
                }
            }

        };
        RxVolley.post(AppApi.getUrl("sms/send"), httpParamsBuild.getHttpParams(), callback);
    }


}
