/*
 * Parses a JSON response whose "code" field decides the outcome. Code 200 maps the whole body onto
 * cls with Gson and calls onDataSuccess; any other code goes to onFailure with the server's msg.
 * Transport failures and malformed JSON reach the same onFailure with the net_bad_tip text. There
 * is no decryption or signature check.
 */
package com.game.sdk.http;

import android.content.Context;

import com.game.sdk.domain.NotProguard;
import com.google.gson.Gson;
import com.kymjs.rxvolley.client.HttpCallback;
import com.brasaren.gameapp.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * http请求回调
 */
@NotProguard
public abstract class PhpCallbackUtil<E> extends HttpCallback {
    private static final String TAG = "PhpCallbackUtil";
    private Context activity;
    private Class<E> cls;

    /**
     * The one-argument constructor leaves cls null, and onDataSuccess then receives null.
     */
    public PhpCallbackUtil(Context activity, Class<E> cls) {
        this.activity = activity;
        this.cls = cls;
    }

    public PhpCallbackUtil(Context activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t) {

        try {
            JSONObject ev = new JSONObject(t);
            // A missing "code" reads as 0 and is treated as a failure.
            int code = ev.optInt("code");
            String msg = ev.optString("msg");
            if (code == 200) {
                // Gson maps the entire response object, code and msg included, onto cls, not a
                // nested data field.
                E data = cls == null ? null : new Gson().fromJson(t, cls);
                onDataSuccess(data);
            } else onFailure(code, msg);
        } catch (JSONException e) {
            e.printStackTrace();
            onFailure(0, activity.getString(R.string.net_bad_tip));
        }


    }

    @Override
    public final void onFailure(int errorNo, String strMsg, String s2) {
        onFailure(errorNo, activity.getString(R.string.net_bad_tip));
    }

    @NotProguard
    public abstract void onDataSuccess(E t);

    /**
     * Does nothing by default, so failures stay silent unless a subclass overrides this.
     */
    public void onFailure(int errorNo, String strMsg) {
    }
}
