/*
 * Logs a member in with an account name and password and prepares the app state that depends on
 * the login. sumitLogin posts the credentials. A reply listing more than one account opens
 * SelectAccountLoginDialog, whose choice runs sumitLogin again with the picked account and the
 * password still in the field. A single-account reply stores the token and member id, then starts
 * getAuth and getMyGames, which read that id from AppLoginControl. The loading indicator stays up
 * until a branch hides it, and the screen finishes only from getMyGames, on either success or
 * failure.
 */
package com.brasaren.gameapp.ui.mine.login;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.game.sdk.db.impl.UserLoginInfodao;
import com.game.sdk.domain.UserInfo;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.T;
import com.game.sdk.util.GsonUtil;
import com.game.sdk.util.SPUtils;
import com.jaeger.library.StatusBarUtil;
import com.kymjs.rxvolley.RxVolley;
import com.liang530.control.LoginControl;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.down.MineGameDao;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.GameLocalModel;
import com.brasaren.gameapp.model.LoginRequestBean;
import com.brasaren.gameapp.model.LoginResultBean;
import com.brasaren.gameapp.model.TaskEvent;
import com.brasaren.gameapp.model.UserInFoDetailBean;
import com.brasaren.gameapp.ui.RxVolleyCache;
import com.brasaren.gameapp.ui.dialog.SelectAccountLoginDialog;
import com.brasaren.gameapp.util.ActivityStackManager;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.StatusUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Account and password login, the same request and checks as LoginAccountActivity: "user/login",
 * a chooser when the reply lists several accounts, then token and member id saved, the login
 * remembered, identity fetched and the member's games synced before the screen closes. Register
 * opens UserNameRegisterActivityV1, forgot-password opens FindPwdByPhoneActivity.
 */
public class LoginActivityV1 extends ImmerseActivity implements View.OnClickListener {

    private EditText etAccount;
    private EditText etPassword;
    private ImageView ivOpenAndCloseBtn;
    /**
     * Created once in onCreate; its callback re-submits the login with the chosen account.
     */
    private SelectAccountLoginDialog selectAccountLoginDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_v1);
        etAccount = findViewById(R.id.et_account);
        etPassword = findViewById(R.id.et_password);
        ivOpenAndCloseBtn = findViewById(R.id.iv_open_and_close_btn);
        findViewById(R.id.tv_back_btn).setOnClickListener(this);
        findViewById(R.id.tv_confirm_btn).setOnClickListener(this);
        findViewById(R.id.tv_register_btn).setOnClickListener(this);
        findViewById(R.id.tv_forgetPwd_btn).setOnClickListener(this);
        ivOpenAndCloseBtn.setOnClickListener(this);

        // Prefills the fields from the last saved login in UserLoginInfodao, including its stored
        // password, but only when that record has a non-empty username.
        UserInfo userInfo = UserLoginInfodao.getInstance(mActivity).getUserInfoLast();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.username)) {
            etAccount.setText(userInfo.username);
            etAccount.setSelection(etAccount.length());
            etPassword.setText(userInfo.password);
        }
        // The password is read when an account is picked, not when the dialog opens, so edits made
        // in between are used.
        selectAccountLoginDialog = new SelectAccountLoginDialog(account ->
                sumitLogin(account, etPassword.getText().toString().trim()));
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        StatusUtils.setStatusBarMode(this, true, R.color.black1);
    }

    @Override
    public void onClick(View view) {
        if (!CustomClick.onClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_back_btn:
                finish();
                break;
            case R.id.iv_open_and_close_btn:
                // Selected means the password is visible. A tap switches to the other input type
                // and then flips the flag, keeping the cursor at the end.
                if (ivOpenAndCloseBtn.isSelected()) {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                ivOpenAndCloseBtn.setSelected(!ivOpenAndCloseBtn.isSelected());
                etPassword.setSelection(etPassword.length());
                break;
            case R.id.tv_confirm_btn:
                sumitLogin(etAccount.getText().toString().trim(), etPassword.getText().toString().trim());
                break;
            case R.id.tv_register_btn:
                UserNameRegisterActivityV1.start(this);
                break;
            case R.id.tv_forgetPwd_btn:
                // Whatever is in the account field becomes the phone prefill on the reset screen,
                // which validates it there.
                FindPwdByPhoneActivity.start(this, etAccount.getText().toString().trim());
                break;
        }
    }

    private void sumitLogin(String username, String password) {
        // Only emptiness is checked; the server validates the credentials.
        if (TextUtils.isEmpty(username)) {
            T.s(mActivity, "手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            T.s(mActivity, "密码不能为空");
            return;
        }
        showLoading("正在登录...");
        // Username and password go into AppLoginControl before the request, so they are kept even
        // if the login then fails.
        AppLoginControl.saveUserName(username);
        AppLoginControl.savePassword(password);
        LoginRequestBean model = new LoginRequestBean();
        model.setUsername(username);
        model.setPassword(password);
        // The device token is read from SPUtils under "Device_token", with "" as the default
        // argument.
        model.setDeviceToken((String) SPUtils.get("Device_token", ""));
        HttpParamsBuild build = new HttpParamsBuild(GsonUtil.getGson().toJson(model));
        HttpCallbackDecode<LoginResultBean> callback = new HttpCallbackDecode<LoginResultBean>(this, build.getAuthkey()) {
            @Override
            public void onDataSuccess(LoginResultBean data) {
                // NewLoginActivity is killed on any successful reply, before the payload is
                // checked. It closes even when data is null or an account choice is still needed.
                ActivityStackManager.getInstance().killActivity(NewLoginActivity.class);
                if (data == null) {
                    hideLoading();
                    return;
                }
                // A null list or a single entry goes straight on, while two or more need a choice.
                // For example, a list of 2 shows the dialog and nothing is saved yet.
                if (data.getUserlist() != null && data.getUserlist().size() > 1) {
                    hideLoading();
                    selectAccountLoginDialog.showAccountLoginDialog(LoginActivityV1.this, data.getUserlist());
                    return;
                }
                // The token goes to both LoginControl and AppLoginControl. saveMemId must come
                // before getAuth and getMyGames, because both read the id from AppLoginControl.
                LoginControl.saveToken(data.getUser_token());
                AppLoginControl.saveLoginToken(data.getUser_token());
                AppLoginControl.saveMemId(data.getMem_id());
                getAuth();
                // These posts go out before the games sync finishes, so subscribers learn of the
                // login while the loading indicator is still up.
                EventBus.getDefault().post("11112");
                EventBus.getDefault().post(new TaskEvent("10000"));
                UserLoginInfodao dao = UserLoginInfodao.getInstance(mActivity);
                // Deleting any existing record for this username first keeps a single saved entry
                // per username.
                if (dao.findUserLoginInfoByName(username)) {
                    dao.deleteUserLoginByName(username);
                }
                dao.saveUserLoginInfo(username, password);
                getMyGames();
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                hideLoading();
            }
        };
        callback.setShowTs(true);
        RxVolley.post(AppApi.getUrl("user/login"), build.getHttpParams(), callback);
    }

    /**
     * Runs alongside getMyGames. Its result only sets identity and birth date in AppLoginControl
     * and never affects when the screen finishes.
     */
    private void getAuth() {
        Map<String, Object> paramsData = new HashMap<>();
        paramsData.put("memId", AppLoginControl.getMemId());
        HttpCallbackUtil<UserInFoDetailBean> callbackUtil = new HttpCallbackUtil<UserInFoDetailBean>(this, UserInFoDetailBean.class) {
            @Override
            public void onDataSuccess(UserInFoDetailBean data) {
                AppLoginControl.setIsIdentity(data.getData().getIsIdentity());
                AppLoginControl.setDateOfBirth(data.getData().getDateOfBirth());
            }
        };
        callbackUtil.setShowTs(false);
        RxVolley.jsonPost("https://api.example/369GPM/User/getById", new HttpParam(paramsData).getHttpParams(), callbackUtil);
    }

    private void getMyGames() {
        String memId = AppLoginControl.getMemId();
        HttpCallbackUtil<GameLocalModel> callbackUtil = new HttpCallbackUtil<GameLocalModel>(this, GameLocalModel.class) {
            @Override
            public void onDataSuccess(GameLocalModel data) {
                // The fetched games are handed to MineGameDao before the loading indicator is
                // hidden and the screen finishes.
                new MineGameDao(mContext).asyncGameData(data);
                hideLoading();
                T.s(mActivity, "登录成功");
                finish();
            }

            // A failed game fetch still reports login success, since the token and member id are
            // already saved; only the local game list is left unsynced.
            @Override
            public void onFailure(String errorNo, String strMsg) {
                hideLoading();
                T.s(mActivity, "登录成功");
                finish();
            }
        };
        callbackUtil.setShowTs(false);
        // memId travels as a query parameter in the URL, and the body params are an empty map.
        RxVolleyCache.jsonGetNoCache("https://api.example/369GPM/game/query/memGames?memId=" + memId,
                new HttpParam(new HashMap<String, Object>()).getHttpParams(), callbackUtil);
    }
}
