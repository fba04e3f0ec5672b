/*
 * Keeps one IWXAPI in a lazily made singleton. initWx creates the API and registers the app id.
 * longWx runs initWx first if the API does not exist yet, then sends a SendAuth request asking for
 * the user-info scope.
 */
package com.brasaren.gameapp.util;

import com.brasaren.gameapp.base.AileApplication;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat sign-in: registers the app with WeChat once, then sends an authorization request; the
 * answer arrives in wxapi.WXEntryActivity.
 */
public class WxLoginUtils {
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static WxLoginUtils instance;
    /**
     * Stays null until initWx runs, and is replaced each time initWx is called.
     */
    private IWXAPI api;

    private WxLoginUtils() {
    }

    public static synchronized WxLoginUtils getInStance() {
        if (instance == null) {
            instance = new WxLoginUtils();
        }
        return instance;
    }

    public void initWx() {
        // The third argument, true, asks the SDK to check the app signature.
        api = WXAPIFactory.createWXAPI(AileApplication.getAileApplication(), WECHAT_APP_ID, true);
        api.registerApp(WECHAT_APP_ID);
    }

    public void longWx() {
        if (api == null) {
            initWx();
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat returns this state unchanged in its reply, so the reply handler can match it to
        // this request.
        req.state = "wechat_login";
        api.sendReq(req);
    }
}
