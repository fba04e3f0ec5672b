package com.obtaria.sdk.view.webview.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A WebView with a two-way script bridge.
 * <p>
 * Page to app: the page calls {@code _dsbridge.call("namespace.method", JSON.stringify({data: arg}))}
 * ("method" alone for the object registered without a namespace) and gets back the text of
 * {"code":0,"data":result}, or {"code":-1,...} when there is no such method. Only methods marked
 * {@link JavascriptInterface} are reachable; one that takes an Object gets the page's argument.
 * <p>
 * App to page: callHandler runs {@code window._handleMessageFromNative({method, callbackId, data})}
 * in the page, where data is the JSON text of the argument array.
 */
public class DWebView extends WebView {

    private static final String TAG = "DWebView";
    private static final String BRIDGE_NAME = "_dsbridge";

    private final Map<String, Object> javaScriptNamespaceInterfaces = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int callID = 0;

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /**
     * Makes the object's {@link JavascriptInterface} methods callable from the page.
     *
     * @param namespace null or "" for calls without a namespace
     */
    public void addJavascriptObject(Object object, String namespace) {
        if (object == null) {
            return;
        }
        javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
    }

    /**
     * Calls a handler the page has registered; returns at once.
     */
    public void callHandler(String method, Object[] args) {
        JSONArray data = new JSONArray();
        if (args != null) {
            for (Object arg : args) {
                data.put(arg == null ? JSONObject.NULL : arg);
            }
        }
        JSONObject info = new JSONObject();
        try {
            info.put("method", method);
            info.put("callbackId", ++callID);
            info.put("data", data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        final String script = "window._handleMessageFromNative&&window._handleMessageFromNative(" + info.toString() + ")";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(script, null);
                }
            });
        }
    }

    private class Bridge {

        @JavascriptInterface
        public String call(String methodName, String argStr) {
            JSONObject ret = new JSONObject();
            try {
                ret.put("code", -1);
                ret.put("data", "");
                if (methodName == null) {
                    return ret.toString();
                }
                int dot = methodName.lastIndexOf('.');
                String namespace = dot < 0 ? "" : methodName.substring(0, dot);
                String name = methodName.substring(dot + 1);
                Object target = javaScriptNamespaceInterfaces.get(namespace);
                if (target == null) {
                    Log.e(TAG, "no object for namespace \"" + namespace + "\"");
                    return ret.toString();
                }
                Object arg = null;
                if (argStr != null && !argStr.isEmpty()) {
                    arg = new JSONObject(argStr).opt("data");
                }
                Method withArg = null;
                Method noArg = null;
                for (Method m : target.getClass().getMethods()) {
                    if (!m.getName().equals(name) || !m.isAnnotationPresent(JavascriptInterface.class)) {
                        continue;
                    }
                    Class<?>[] types = m.getParameterTypes();
                    if (types.length == 1 && types[0] == Object.class) {
                        withArg = m;
                    } else if (types.length == 0) {
                        noArg = m;
                    }
                }
                Object result;
                if (withArg != null) {
                    result = withArg.invoke(target, arg);
                } else if (noArg != null) {
                    result = noArg.invoke(target);
                } else {
                    Log.e(TAG, "no method \"" + methodName + "\"");
                    return ret.toString();
                }
                ret.put("code", 0);
                ret.put("data", result == null ? "" : result);
            } catch (Exception e) {
                Log.e(TAG, "call " + methodName + " failed", e);
            }
            return ret.toString();
        }
    }
}
