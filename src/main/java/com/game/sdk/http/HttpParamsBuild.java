package com.game.sdk.http;

import android.text.TextUtils;

import com.game.sdk.SdkConstant;
import com.game.sdk.domain.NotProguard;
import com.game.sdk.util.AuthCodeUtil;
import com.game.sdk.util.MD5;
import com.game.sdk.util.RSAUtils;
import com.kymjs.rxvolley.client.HttpParams;
import com.brasaren.gameapp.util.AppLoginControl;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * Form parameters of one request to the server API (AppApi.getUrl paths).
 *
 * Each instance makes a fresh random auth key. The request JSON travels authcode-encoded with
 * that key as "responcedata"; the key itself travels RSA-encrypted with SdkConstant.RSA_PUBLIC_KEY
 * as "rsakey", so only the server can read it. The server encodes its reply with the same key,
 * which is why the reply callback (HttpCallbackDecode / HttpNoLoginCallbackDecode) must be given
 * getAuthkey() of the instance whose getHttpParams() was sent.
 *
 * Fields sent: app_id, client_id, from, agentgame, timestamp (seconds), user_token (only while
 * logged in), rsakey, responcedata, and sign = md5(responcedata + rsakey + user_token + timestamp
 * + client key), with "" for a missing user_token.
 */
@NotProguard
public class HttpParamsBuild {
    private final String authkey;
    private final HttpParams httpParams;

    public HttpParamsBuild(String json) {
        authkey = MD5.md5(UUID.randomUUID().toString() + System.nanoTime());
        httpParams = new HttpParams();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String userToken = AppLoginControl.getLoginToken();
        if (userToken == null) {
            userToken = "";
        }
        String rsakey;
        try {
            rsakey = RSAUtils.encryptByPublicKey(authkey.getBytes(Charset.forName("UTF-8")), SdkConstant.RSA_PUBLIC_KEY);
        } catch (Exception e) {
            throw new IllegalStateException("RSA public key unusable", e);
        }
        String responcedata = AuthCodeUtil.authcodeEncode(json == null ? "{}" : json, authkey);
        httpParams.put("app_id", SdkConstant.HS_APPID);
        httpParams.put("client_id", SdkConstant.HS_CLIENTID);
        httpParams.put("from", SdkConstant.FROM);
        httpParams.put("agentgame", SdkConstant.HS_AGENT);
        httpParams.put("timestamp", timestamp);
        if (!TextUtils.isEmpty(userToken)) {
            httpParams.put("user_token", userToken);
        }
        httpParams.put("rsakey", rsakey);
        httpParams.put("responcedata", responcedata);
        httpParams.put("sign", MD5.md5(responcedata + rsakey + userToken + timestamp + SdkConstant.HS_CLIENTKEY));
    }

    public HttpParams getHttpParams() {
        return httpParams;
    }

    public String getAuthkey() {
        return authkey;
    }
}
