package com.game.sdk.http;

import android.content.Context;

import com.game.sdk.domain.NotProguard;

/**
 * Reply callback of a server API call made for a logged-in user. It reads the reply exactly as
 * HttpNoLoginCallbackDecode does: {code,msg,data}, data authcode-decoded with the request's auth
 * key into {sign,responcedata}, the signature checked with SdkConstant.RSA_PUBLIC_KEY, then
 * responcedata parsed into E. Failures show their message unless the caller turns that off.
 */
@NotProguard
public abstract class HttpCallbackDecode<E> extends HttpNoLoginCallbackDecode<E> {
    public HttpCallbackDecode(Context activity, String authkey) {
        super(activity, authkey);
        setShowTs(true);
    }
}
