/*
 * Drives account-and-password login. On open it prefills the most recent stored login, and the
 * user can show or hide the password, toggle remember-password, pick a stored account from a
 * popup, or open the forgot-password and registration screens. Submitting checks both fields,
 * saves the input, and posts the login request. If the server returns more than one user, a dialog
 * asks which one to use and login is resubmitted. Otherwise the token and member id are stored,
 * follow-up requests run, and the screen closes when the game list request ends. EventBus
 * registration in onCreate is paired with unregistering in onDestroy.
 */
package com.brasaren.gameapp.ui.mine.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.game.sdk.db.impl.UserLoginInfodao;
import com.game.sdk.domain.UserInfo;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.util.GsonUtil;
import com.game.sdk.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.http.VolleyError;
import com.liang530.control.LoginControl;
import com.liang530.log.T;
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
import com.brasaren.gameapp.ui.dialog.SelectAccountLoginDialog;
import com.brasaren.gameapp.ui.dialog.SelectAccountLoginPop;
import com.brasaren.gameapp.util.ActivityStackManager;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.StatusUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginAccountActivity extends ImmerseActivity implements SelectAccountLoginPop.SelectAccountListener {

    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.iv_down_btn)
    ImageView mIvDownBtn;
    @BindView(R.id.cl_account)
    ConstraintLayout mClAccountPart;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.iv_open_and_close_btn)
    ImageView mIvOpenAndCloseBtn;
    @BindView(R.id.iv_remember_passwoud_btn)
    ImageView mIvRememberPasswoudBtn;
    @BindView(R.id.tv_remember_passwoud_tip)
    TextView mIvRememberPasswoudTip;
    @BindView(R.id.tv_forgetPwd_btn)
    TextView mEvForgetPwdBtn;
    @BindView(R.id.tv_register_btn)
    TextView mTvRegisterBtn;
    /**
     * Starts true and is flipped by the remember button. It is read at submit time to pick what
     * goes to AppLoginControl, and again on success to decide how the stored login list is
     * updated.
     */
    private boolean isRememberPassword = true;
    /**
     * Anchored to the account row. Picks and deletions come back through selectedAccount,
     * deletedAccount and dismissPop.
     */
    SelectAccountLoginPop selectAccountLoginPop;
    private SelectAccountLoginDialog selectAccountLoginDialog;
    /**
     * Read from the launching intent and only forwarded to registration. It is null when the extra
     * is absent.
     */
    private String taidouCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_account);
        ButterKnife.bind(this);
        // Registered before setup so onGiftVisibility can receive String events while the screen
        // lives.
        EventBus.getDefault().register(this);
        taidouCount=getIntent().getStringExtra("hb_tai_dou_count");
        setupUI();
    }


    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        StatusUtils.setStatusBarMode(this, true, R.color.black1);

    }

    private void setupUI() {
        //将选择用户登录的 Pop 依附在 mClAccountPart 上
        selectAccountLoginPop = new SelectAccountLoginPop(mClAccountPart, this);
        // Prefill is skipped when nothing is stored or the stored username is empty, so both
        // fields stay blank.
        UserInfo userInfo = UserLoginInfodao.getInstance(mActivity).getUserInfoLast();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.username)) {
            mEtAccount.setText(userInfo.username);
            mEtAccount.setSelection(mEtAccount.length());
            mEtPassword.setText(userInfo.password);
        }
        // Used when the server reports several accounts. The dialog hands back the chosen account
        // name, and login is resubmitted with the password currently in the field.
        selectAccountLoginDialog = new SelectAccountLoginDialog(account -> {
            String mPasswordValue = mEtPassword.getText().toString().trim();
            sumitLogin(account, mPasswordValue);
        });
    }


    @OnClick({R.id.iv_open_and_close_btn, R.id.iv_remember_passwoud_btn, R.id.tv_forgetPwd_btn, R.id.tv_register_btn, R.id.iv_down_btn, R.id.tv_confirm_btn, R.id.tv_back_btn})
    public void onViewClicked(View view) {
        // When CustomClick.onClick returns false, the whole click is dropped and no branch below
        // runs.
        if(!CustomClick.onClick()){
            return ;
        }
        switch (view.getId()) {
            case R.id.iv_open_and_close_btn:
                // The eye icon's selected state means the password is currently visible. A click
                // while selected masks the text again, and the state is flipped afterwards.
                if (mIvOpenAndCloseBtn.isSelected()) {
                    mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                mIvOpenAndCloseBtn.setSelected(!mIvOpenAndCloseBtn.isSelected());
                // Changing the input type resets the cursor, so it is put back at the end of the
                // text.
                mEtPassword.setSelection(mEtPassword.length());
                break;
            case R.id.iv_remember_passwoud_btn:
                // Only the icon changes here. The flag itself takes effect in sumitLogin and its
                // success callback.
                isRememberPassword = !isRememberPassword;
                if (isRememberPassword) {
                    mIvRememberPasswoudBtn.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.choose_deal_icon));
                } else {
                    mIvRememberPasswoudBtn.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.unchoose_deal_icon));
                }
                break;
            case R.id.tv_forgetPwd_btn:
                // The current account text is passed along, even when it is empty.
                goActivity(NewForgetPasswordActivity.class, mEtAccount.getText().toString());
                break;
            case R.id.tv_register_btn:
                //跳转
                Intent intent = new Intent(this, NewRegisterActivity.class);
                intent.putExtra("data", mEtAccount.getText().toString());
                intent.putExtra("taidouCount",taidouCount);
                startActivity(intent);
                break;
            case R.id.iv_down_btn:
                // The arrow points up while the popup is open. dismissPop sets it back to the down
                // arrow.
                mIvDownBtn.setImageResource(R.mipmap.huosdk_up2);
                selectAccountLoginPop.show();
                break;
            case R.id.tv_confirm_btn:
                sumitLogin(mEtAccount.getText().toString().trim(), mEtPassword.getText().toString().trim());
                break;
            case R.id.tv_back_btn:
                finish();
                break;
        }
    }


    @Override
    public void selectedAccount(UserInfo userInfo) {
        // Fills both fields from the picked entry without submitting. The user still has to press
        // confirm.
        mEtAccount.setText(userInfo.username);
        mEtPassword.setText(userInfo.password);
    }

    @Override
    public void deletedAccount(UserInfo userInfo) {
        // Both fields are cleared only when the deleted entry matches the untrimmed account text
        // exactly.
        String phoneNum = mEtAccount.getText().toString();
        if (phoneNum.equals(userInfo.username)) {
            mEtAccount.setText("");
            mEtPassword.setText("");
        }
    }

    @Override
    public void dismissPop() {
        mIvDownBtn.setImageResource(R.mipmap.huosdk_down2);
    }

    /**
     * Both callers pass a trimmed password, so a password made only of spaces is rejected as
     * empty. Each check stops with a toast before any saving or network work.
     */
    private void sumitLogin(String username, String password) {
        if (TextUtils.isEmpty(username)) {
            T.s(mActivity, "手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            T.s(mActivity, "密码不能为空");
            return;
        }
        showLoading("正在登录...");
        //保存原始用户信息--作为历史记录
        AppLoginControl.saveUserName(username);
        // With remember off, an empty string is stored in place of the password.
        AppLoginControl.savePassword(isRememberPassword ? password : "");
        //上传登陆请求
        LoginRequestBean model = new LoginRequestBean();
        model.setUsername(username);
        model.setPassword(password);
        // Falls back to an empty device token when none has been saved.
        model.setDeviceToken((String) SPUtils.get("Device_token", ""));
        HttpParamsBuild build = new HttpParamsBuild(GsonUtil.getGson().toJson(model));
        // The callback gets the auth key from the same builder that produced the request
        // parameters.
        HttpCallbackDecode callback = new HttpCallbackDecode<LoginResultBean>(this, build.getAuthkey()) {

            @Override
            public void onDataSuccess(LoginResultBean data) {
                // Runs before the response is inspected, so NewLoginActivity is closed on every
                // successful response, including the multi-account case.
                ActivityStackManager.getInstance().killActivity(NewLoginActivity.class);
                if (data != null) {
                    //选择哪个账号登陆
                    if (data.getUserlist() != null && data.getUserlist().size() > 1) {
                        selectAccountLoginDialog.showAccountLoginDialog(LoginAccountActivity.this, data.getUserlist());
                        hideLoading();
                    } else {
                        // The token and member id must be saved first, because getAuth, submitTags
                        // and getMyGames all read the member id from AppLoginControl.
                        LoginControl.saveToken(data.getUser_token());
                        AppLoginControl.saveLoginToken(data.getUser_token());
                        AppLoginControl.saveMemId(data.getMem_id());
                        getAuth();
                        isShowNewHongbao();
                        EventBus.getDefault().post(new TaskEvent("10000"));
                        // Deleting before saving keeps a single entry per username. With remember
                        // off, an existing entry is rewritten with an empty password, and a
                        // username that was never stored is not added.
                        if (isRememberPassword) {
                            //是否已被保存--防止累积
                            if (UserLoginInfodao.getInstance(LoginAccountActivity.this.mActivity).findUserLoginInfoByName(username)) {
                                //已保存--移除
                                UserLoginInfodao.getInstance(LoginAccountActivity.this.mActivity).deleteUserLoginByName(username);
                            }
                            UserLoginInfodao.getInstance(LoginAccountActivity.this.mActivity).saveUserLoginInfo(username, password);
                        } else {
                            if (UserLoginInfodao.getInstance(LoginAccountActivity.this.mActivity).findUserLoginInfoByName(username)) {
                                UserLoginInfodao.getInstance(LoginAccountActivity.this.mActivity).deleteUserLoginByName(username);
                                UserLoginInfodao.getInstance(LoginAccountActivity.this.mActivity).saveUserLoginInfo(username, "");
                            }
                        }


                        // Tags are uploaded only when AppLoginControl reports a first run.
                        if (AppLoginControl.isFirstRun()){
                            submitTags();
                        }
                        // This request is the one whose callbacks hide the loading indicator and
                        // finish the screen.
                        getMyGames();


                    }
                } else {
                    hideLoading();
                }

            }


            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // Hides the loading indicator after the base failure handling; the screen stays
                // open for another try.
                hideLoading();
            }
        };
        RxVolley.post(AppApi.getUrl("user/login"), build.getHttpParams(), callback);
        Log.e("testmian", AppApi.getUrl("user/login"));

    }

    /**
     * Fetches identity status and date of birth for the stored member id and writes both into
     * AppLoginControl.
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

            @Override
            public void onDataSuccessString(String strJson) {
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
        // Failure toasts are turned off, so a failed lookup only hides the loading indicator.
        callbackUtil.setShowTs(false);
        RxVolley.jsonPost("https://api.example/369GPM/User/getById", new HttpParam(paramsData).getHttpParams(), callbackUtil
        );

    }

    private void isShowNewHongbao() {
        // Posts a bare String on the default bus. onGiftVisibility in this class also receives it
        // and ignores it, since it only reacts to the registration-success text.
        EventBus.getDefault().post("11112");
    }

    //标签
    private void submitTags() {
        // Skipped when no tags are stored locally.
        if (!TextUtils.isEmpty(AppLoginControl.getTags())) {
            Map<String, Object> paramsData = new HashMap<>();
            paramsData.put("memId", AppLoginControl.getMemId());
            // The ids are parsed out of the stored tag JSON rather than sent as the raw string.
            paramsData.put("tags", filterBall());
            HttpParam httpParams = new HttpParam(paramsData);
            HttpCallbackUtil<BaseModel> callbackUtil = new HttpCallbackUtil<BaseModel>(this, BaseModel.class) {
                @Override
                public void onDataSuccess(BaseModel data) {
                    Log.d(LoginAccountActivity.this.TAG, "submitTag: "+new Gson().toJson(data));
                }
            };


            RxVolley.jsonPost("https://api.example/369GPM/submit/memTag", httpParams.getHttpParams(), callbackUtil);
        }
    }


    /**
     * Parses the stored tag JSON as a list of BallModel and keeps only each id. For example, two
     * stored entries with ids 3 and 7 yield two DataBeans holding 3 and 7, in that order.
     */
    private List<BallModel.DataBean> filterBall() {
        List<BallModel.DataBean> tDatas = new ArrayList<>();
        Type type = new TypeToken<List<BallModel>>() {
        }.getType();
        List<BallModel> data = new Gson().fromJson(AppLoginControl.getTags(), type);
        for (BallModel ballModel : data) {
            BallModel.DataBean dataBean = new BallModel.DataBean(ballModel.getId());
            tDatas.add(dataBean);
        }
        return tDatas;
    }


    /**
     * Requests the member's games without the cache. The member id goes in the query string, with
     * an empty parameter map.
     */
    private void getMyGames() {
        String memId = AppLoginControl.getMemId();
        HttpParam httpParams = new HttpParam(new HashMap<>());
        HttpCallbackUtil<GameLocalModel> callbackUtil = new HttpCallbackUtil<GameLocalModel>(this, GameLocalModel.class) {
            @Override
            public void onDataSuccess(GameLocalModel data) {
                //获取我的游戏成功后同步到本地数据库
                MineGameDao dao = new MineGameDao(LoginAccountActivity.this.mContext);
                // The local game table is synced before the success toast and finish.
                dao.asyncGameData(data);
                hideLoading();
                T.s(LoginAccountActivity.this.mActivity, "登录成功");
                Log.e("test", "test123");

                finish();
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                // The login is already stored by this point, so a failed game list still shows the
                // success toast and closes the screen.
                hideLoading();
                T.s(LoginAccountActivity.this.mActivity, "登录成功");
                Log.e("test", "test123---");
                finish();
            }

        };
        callbackUtil.setShowTs(false);
        RxVolleyCache.jsonGetNoCache("https://api.example/369GPM/game/query/memGames?memId=" + memId, httpParams.getHttpParams(), callbackUtil);

    }


    /**
     * Receives every String posted on the default bus, on the main thread. Only the
     * registration-success text closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftVisibility(String goHome) {
        if ("注册成功".equals(goHome)) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        // Unregistering here balances the registration in onCreate.
        super.onDestroy();
        //解绑
        EventBus.getDefault().unregister(this);
    }


}
