/*
 * Finishes WeChat sign-in and reports the result of WeChat shares. The WeChat SDK delivers
 * responses through onNewIntent to onResp, and share results only show a toast and close. A
 * successful auth starts a chain of requests: the code is exchanged for an access token and
 * openid, the user profile is fetched, and loginWxCheck posts that profile to the app's
 * registeracc endpoint. On success the returned credentials are stored, analytics and EventBus
 * events are sent, tags are submitted on first run, and getMyGames syncs the member's games. It
 * then follows the route in Config.path and closes the login screen. The hud loading dialog stays
 * up for the whole chain.
 */
package com.brasaren.gameapp.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.bytedance.embedapplog.AppLog;
import com.bytedance.embedapplog.GameReportHelper;
import com.game.sdk.db.impl.UserLoginInfodao;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.util.GsonUtil;
import com.game.sdk.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.http.VolleyError;
import com.liang530.control.LoginControl;
import com.liang530.log.T;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.brasaren.gameapp.down.MineGameDao;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.BallModel;
import com.brasaren.gameapp.model.BaseModel;
import com.brasaren.gameapp.model.GameLocalModel;
import com.brasaren.gameapp.model.TaskEvent;
import com.brasaren.gameapp.model.WxLoginRequestBean;
import com.brasaren.gameapp.model.WxLoginResultBean;
import com.brasaren.gameapp.ui.RxVolleyCache;
import com.brasaren.gameapp.ui.home.GameDetailActivity;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.ui.task.NewWriteInviteCodeActivity;
import com.brasaren.gameapp.util.ActivityStackManager;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.Config;
import com.brasaren.gameapp.util.DeviceRegisterUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {

    private IWXAPI mWeixinAPI;
    private boolean isRememberPassword = true;
    /**
     * Set in onCreate; the network callbacks and the login-info DAO use it as their Context.
     */
    private Context mActivity;
    /**
     * Created by showLoading and replaced on each call; hideLoading or onDestroy dismisses it.
     */
    private KProgressHUD hud;
    private static final String TAG = "WXEntryActivity";
    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    public WXEntryActivity() {
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mActivity = this;
        NewLoginActivity.index = 0;
    }

    protected void onDestroy() {
        super.onDestroy();
        // hideLoading does nothing while isFinishing() is true, so the dialog is dismissed here
        // without that check.
        if (this.hud != null && this.hud.isShowing()) {
            this.hud.dismiss();
        }
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() current. A new IWXAPI then parses the intent and calls back
        // onReq or onResp on this handler.
        this.setIntent(intent);
        this.mWeixinAPI = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, true);
        this.mWeixinAPI.handleIntent(intent, this);
    }

    public void onReq(BaseReq baseReq) {
        Log.e("WXEntryActivity", "onReq: " + baseReq);
        // Requests that WeChat starts are not handled; the activity only logs them and closes.
        this.finish();
    }

    public void onResp(BaseResp baseResp) {
        // Auth responses drive the login chain; send-message responses are share outcomes that
        // only toast and close.
        switch(baseResp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                switch(baseResp.errCode) {
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        T.s(this, "授权失败");
                        this.hideLoading();
                        this.finish();
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        if (ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX != baseResp.getType()) {
                            T.s(this, "授权失败");
                            this.hideLoading();
                            this.finish();
                        }
                        break;
                    case BaseResp.ErrCode.ERR_OK:
                        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                            // The dialog shown here stays up through the token, profile, register
                            // and game-list requests, until getMyGames hides it.
                            this.showLoading("正在授权请稍等");
                            SendAuth.Resp newResp = (SendAuth.Resp)baseResp;
                            String Code = newResp.code;
                            this.getAccess_token(Code);
                            Log.e("WXEntryActivity", "code received");
                        }
                }
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                switch(baseResp.errCode) {
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        Log.i("ansen", "微信分享被拒绝.....");
                        T.s(this, "微信分享被拒绝");
                        this.finish();
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        Log.i("ansen", "微信分享取消.....");
                        T.s(this, "微信分享取消");
                        this.finish();
                        break;
                    case BaseResp.ErrCode.ERR_OK:
                        Log.i("ansen", "微信分享成功.....");
                        T.s(this, "微信分享成功");
                        this.finish();
                }
        }

    }

    private void getAccess_token(String code) {
        // Exchanges the auth code from SendAuth for an access token at the WeChat OAuth endpoint,
        // passing the app id and secret in the query string.
        String path = "https://api.weixin.qq.com/sns/oauth2/access_token?" + "appid=" + WECHAT_APP_ID + "&secret=" + WECHAT_APP_SECRET + "&code=" + code + "&grant_type=authorization_code";
        RxVolley.get(path, new HttpCallback() {
            public void onSuccess(String t) {
                Log.e("WXEntryActivity", "onResponse received");

                try {
                    JSONObject json = new JSONObject(t);
                    // getString throws JSONException when a field is missing, for example when the
                    // body is an error object with no openid. That case falls into the catch
                    // below.
                    String openId = json.getString("openid").toString().trim();
                    String access_token = json.getString("access_token").toString().trim();
                    WXEntryActivity.this.getUserMesg(access_token, openId);
                } catch (JSONException e) {
                    e.printStackTrace();
                    T.s(WXEntryActivity.this, "微信登录失败请重新尝试");
                    WXEntryActivity.this.hideLoading();
                    WXEntryActivity.this.finish();
                }

            }

            public void onFailure(VolleyError error) {
                super.onFailure(error);
                T.s(WXEntryActivity.this, "微信登录失败请重新尝试");
                WXEntryActivity.this.hideLoading();
                WXEntryActivity.this.finish();
            }
        });
    }

    private void getUserMesg(String access_token, String openId) {
        // Fetches the profile with the token and openid. The whole JSON object goes on to
        // loginWxCheck, which reads its own fields from it.
        String path = "https://api.weixin.qq.com/sns/userinfo?" + "access_token=" + access_token + "&openid=" + openId;
        RxVolley.get(path, new HttpCallback() {
            public void onSuccess(String t) {
                JSONObject userInfoJson = null;
                Log.e("WXEntryActivity", "全部数据: " + t);

                try {
                    userInfoJson = new JSONObject(t);
                    String nickname = userInfoJson.getString("nickname");
                    String headimgurl = userInfoJson.getString("headimgurl");
                    Log.e("WXEntryActivity", "用户基本信息:");
                    Log.e("WXEntryActivity", "nickname:" + nickname);
                    Log.e("WXEntryActivity", "headimgurl:" + headimgurl);
                    WXEntryActivity.this.loginWxCheck(userInfoJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    T.s(WXEntryActivity.this, "微信登录失败请重新尝试");
                    WXEntryActivity.this.finish();
                }

            }

            public void onFailure(VolleyError error) {
                super.onFailure(error);
                T.s(WXEntryActivity.this, "微信登录失败请重新尝试");
                WXEntryActivity.this.hideLoading();
                WXEntryActivity.this.finish();
            }
        });
    }

    private void loginWxCheck(JSONObject userInfoJson) {
        WxLoginRequestBean bean = new WxLoginRequestBean();

        try {
            // Every profile field except unionid is read with getString, so a missing one throws
            // and stops the login. unionid falls back to null. The JPush registration id and the
            // stored device token, which defaults to empty, are added as well.
            bean.setOpenid(userInfoJson.getString("openid")).setCity(userInfoJson.getString("city")).setNickname(userInfoJson.getString("nickname")).setSex(userInfoJson.getString("sex")).setCountry(userInfoJson.getString("country")).setHeadimg(userInfoJson.getString("headimgurl")).setProvince(userInfoJson.getString("province")).setUnionid(userInfoJson.optString("unionid", null)).setRegister_id(JPushInterface.getRegistrationID(this)).setDeviceToken((String)SPUtils.get("Device_token", ""));
        } catch (JSONException e) {
            e.printStackTrace();
            T.s(this, "微信登录失败请重新尝试");
            this.hideLoading();
            this.finish();
            return;
        }

        GsonUtil.getGson().toJson(bean);
        // The request params are built from the bean's JSON, and the callback gets getAuthkey()
        // from the same builder.
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson( bean) );
        HttpCallbackDecode<WxLoginResultBean> loginWxCallBack = new HttpCallbackDecode<WxLoginResultBean>(this, httpParamsBuild.getAuthkey()) {
            public void onDataSuccess(WxLoginResultBean data) {
                // Only non-sensitive fields are logged; the result carries the token and password
                Log.e("test登录接口接收", data == null ? "null" : "mem_id=" + data.getMem_id());
                if (data != null) {
                    // Stores the full result as JSON, plus the token, member id and mobile number
                    // (saved as the user name), before any further request. getMyGames and
                    // submitTags read the member id back from AppLoginControl.
                    LoginControl.saveKey(GsonUtil.getGson().toJson(data));
                    LoginControl.saveToken(data.getUser_token());
                    AppLoginControl.saveLoginToken(data.getUser_token());
                    AppLoginControl.saveMemId(data.getMem_id());
                    AppLoginControl.saveUserName(data.getMobile());
                    isShowNewHongbao();
                    EventBus.getDefault().post(new TaskEvent("10000"));
                    // A type_status of 1 sends the register analytics (advert activation, Umeng
                    // game_register and the ByteDance report helper events); any other value sends
                    // game_login.
                    if (data.getType_status() == 1) {
                        DeviceRegisterUtil.activityAdvert(1);
                        MobclickAgent.onEvent(WXEntryActivity.this, "game_register");
                        //头条登录相关
                        AppLog.setUserUniqueID(data.getMem_id());
                        GameReportHelper.onEventRegister("",true);
                        GameReportHelper.onEventPurchase("gift", "flower", "008", 1,"wechat", "¥", true, 1);
                    } else {
                        MobclickAgent.onEvent(WXEntryActivity.this, "game_login");
                    }

                    // Deleting any existing record first keeps one saved entry per account,
                    // holding the password from this response.
                    if (UserLoginInfodao.getInstance(WXEntryActivity.this.mActivity).findUserLoginInfoByName(data.getAccount())) {
                        UserLoginInfodao.getInstance(WXEntryActivity.this.mActivity).deleteUserLoginByName(data.getAccount());
                    }

                    UserLoginInfodao.getInstance(WXEntryActivity.this.mActivity).saveUserLoginInfo(data.getAccount(), data.getPassword());
                    // Tags are submitted only on first run, and submitTags also returns early when
                    // no tags are stored.
                    if(AppLoginControl.isFirstRun()){
                        submitTags();
                    }
                    WXEntryActivity.this.getMyGames();

                } else {
                    // A null result only hides the loading dialog; the activity stays open.
                    WXEntryActivity.this.hideLoading();
                }

            }

            public void onFailure(String errorNo, String error) {
                super.onFailure(errorNo, error);
                WXEntryActivity.this.hideLoading();
                T.s(WXEntryActivity.this, error);
                WXEntryActivity.this.finish();
            }
        };
        // The request is sent after the callback is built; a successful reply continues in
        // getMyGames.
        RxVolley.post(AppApi.getUrl("user/registeracc"), httpParamsBuild.getHttpParams(), loginWxCallBack);

    }

    private void isShowNewHongbao() {
        EventBus.getDefault().post("11112");
    }

    private void getMyGames() {
        // The member id was saved by loginWxCheck just before this call. It travels in the query
        // string, so the params map stays empty.
        String memId = AppLoginControl.getMemId();
        HashMap parmas = new HashMap();
        HttpParam param = new HttpParam(parmas);
        final HttpCallbackUtil<GameLocalModel> httpCallbackUtil = new HttpCallbackUtil<GameLocalModel>(this, GameLocalModel.class) {
            public void onDataSuccess(GameLocalModel data) {
                // The fetched game list goes to MineGameDao before any navigation.
                new MineGameDao(mActivity).asyncGameData(data);
                hideLoading();
                T.s(mActivity, "登录成功");
                Intent intent = new Intent();
                // "game" opens the game detail screen for Config.gameId, "invite" opens the
                // invite-code screen, and any other value starts nothing. Both fields are then
                // cleared so the route is taken only once.
                if(Config.path!=null && Config.path.length()>0){
                    switch (Config.path) {
                        case "game":
                            intent.setClass(WXEntryActivity.this, GameDetailActivity.class);
                            intent.putExtra("gameId",Config.gameId);
                            startActivity(intent);
                            break;
                        case "invite":
                            intent.setClass(WXEntryActivity.this, NewWriteInviteCodeActivity.class);
                            startActivity(intent);
                            break;

                    }
                    Config.path=null;
                    Config.gameId=null;
                }
                // The login screens close whether or not a route was followed.
                closeActivity();

            }

            public void onFailure(String errorNo, String error) {
                hideLoading();
                T.s(mActivity, error);
                WXEntryActivity.this.finish();
            }
        };
        httpCallbackUtil.setShowTs(false);
        RxVolleyCache.jsonGetNoCache("https://game.gameapp.example/369GPM/game/query/memGames?memId=" + memId, param.getHttpParams(), httpCallbackUtil);
    }

    /**
     * Sends the stored tag ids with the member id as a JSON post; the response is only logged.
     */
    private void submitTags() {
        if(TextUtils.isEmpty(AppLoginControl.getTags())){
            return;
        }
        Map<String, Object> params = new HashMap();
        params.put("memId", AppLoginControl.getMemId());
        params.put("tags", filterBall());
        HttpParam param = new HttpParam(params);
        //标签处理
        final HttpCallbackUtil<BaseModel> httpCallbackUtil = new HttpCallbackUtil<BaseModel>(this, BaseModel.class) {
            public void onDataSuccess(BaseModel data) {
                Log.d(TAG, "submitTag: "+new Gson().toJson(data));
            }
        };
        RxVolley.jsonPost("https://game.gameapp.example/369GPM/submit/memTag", param.getHttpParams(), httpCallbackUtil);
    }

    /**
     * Parses the stored tag JSON as a list of BallModel and keeps only each id, wrapped in a
     * DataBean. Example: three stored entries give three DataBeans carrying their ids.
     */
    private List<BallModel.DataBean> filterBall() {
        String tags=AppLoginControl.getTags();
        List<BallModel.DataBean> data = new ArrayList<>();
        Type type = new TypeToken<List<BallModel>>() {
        }.getType();
        List<BallModel> myGames = new Gson().fromJson(tags, type);
        for (BallModel ball : myGames) {
            data.add(new BallModel.DataBean(ball.getId()));
        }
        return data;
    }

    /**
     * Any earlier dialog is hidden first, so hud never loses track of one that is still showing.
     * Empty text gives a spinner with no label. The dialog can be cancelled while the requests
     * keep running.
     */
    public void showLoading(String text) {
        this.hideLoading();
        if(TextUtils.isEmpty(text)) {
            this.hud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true);
        }else{
            this.hud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel(text).setCancellable(true);
        }
        this.hud.show();
    }

    public void hideLoading() {
        try {
            // Skipped while the activity is finishing; an exception from dismissing is logged
            // instead of thrown.
            if(this.hud != null && this.hud.isShowing() && !this.isFinishing()) {
                this.hud.dismiss();
            }
        } catch (Exception e) {
            Log.e("BaseActivity", e.toString());
        }

    }

    private void closeActivity() {
        // Runs only after a successful game sync. It closes the stored login activity, removes it
        // from the activity stack, and then finishes this one.
        NewLoginActivity.activity.get().finish();
        ActivityStackManager.getInstance().killActivity(NewLoginActivity.class);
        finish();
    }

}
