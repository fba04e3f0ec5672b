/*
 * Exposes methods that page JavaScript in an Android WebView can call, each logging its string
 * argument and passing it unchanged to the registered JsInterfaceListener. The listener can be
 * replaced or cleared at any time; a call that arrives with no listener set is only logged.
 */
package com.dalteren.yunbao.plugin;

import android.annotation.SuppressLint;
import android.util.Log;
import android.webkit.JavascriptInterface;

public class JsInterfaceManager {

    public static String JS_ANDROID_BRIDGE = "AndroidBridge";

    private static final String TAG = "JsInterfaceManager";

    /**
     * WebView calls bridge methods on its own thread, not the one that sets the listener, so
     * volatile makes a newly set listener visible to them.
     */
    private volatile JsInterfaceListener listener;

    public void setJsInterfaceListener(JsInterfaceListener listener) {
        this.listener = listener;
    }

    /**
     * On Android 4.2 and later only methods with this annotation can be called from JavaScript.
     */
    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void onCloseErrorPageClick(String params) {
        Log.v(TAG, "onCloseErrorPageClick params is " + params);
        // Reading the field once into a local means the null check and the call use the same
        // object, even if the listener is cleared between them.
        JsInterfaceListener listener = this.listener;
        if (listener != null) {
            listener.onCloseErrorPageClick(params);
        }
    }

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void getReward(String params) {
        Log.v(TAG, "getReward params is " + params);
        JsInterfaceListener listener = this.listener;
        if (listener != null) {
            listener.getReward(params);
        }
    }

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void cancelReward(String params) {
        Log.v(TAG, "cancelReward params is " + params);
        JsInterfaceListener listener = this.listener;
        if (listener != null) {
            listener.cancelReward(params);
        }
    }

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void playVideoAd(String params) {
        Log.v(TAG, "playVideoAd params is " + params);
        JsInterfaceListener listener = this.listener;
        if (listener != null) {
            listener.playVideoAd(params);
        }
    }

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void canAfford(String params) {
        Log.v(TAG, "canAfford params is " + params);
        JsInterfaceListener listener = this.listener;
        if (listener != null) {
            listener.canAfford(params);
        }
    }

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void checkReceipt(String params) {
        Log.v(TAG, "checkReceipt params is " + params);
        JsInterfaceListener listener = this.listener;
        if (listener != null) {
            listener.checkReceipt(params);
        }
    }

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void jsError(String params) {
        Log.v(TAG, "jsError params is " + params);
        JsInterfaceListener listener = this.listener;
        if (listener != null) {
            listener.jsError(params);
        }
    }

    /**
     * Each method receives the page's raw string as-is and runs on the WebView bridge thread.
     */
    public interface JsInterfaceListener {

        void onCloseErrorPageClick(String params);

        void getReward(String params);

        void cancelReward(String params);

        void playVideoAd(String params);

        void canAfford(String params);

        void checkReceipt(String params);

        void jsError(String params);
    }
}
