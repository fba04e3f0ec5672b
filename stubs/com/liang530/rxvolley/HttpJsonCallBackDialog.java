// Stand-in for the com.liang530 helper library (not served by any registry): written from this project's calls; an RxVolley callback that reads the JSON reply {code, msg, ...}: code 200 is parsed whole with Gson into the caller's type and passed to onDataSuccess, any other code goes to onJsonSuccess; it can show a wait dialog while the request runs.
package com.liang530.rxvolley;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.kymjs.rxvolley.client.HttpCallback;
import com.liang530.log.T;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class HttpJsonCallBackDialog<D> extends HttpCallback {

    private static final int CODE_SUCCESS = 200;

    private Context context;
    private boolean showDialog;
    private ProgressDialog dialog;

    void bind(Context context, boolean showDialog) {
        this.context = context;
        this.showDialog = showDialog;
    }

    @Override
    public void onPreStart() {
        super.onPreStart();
        if (showDialog && context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("加载中...");
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    @Override
    public void onSuccess(String t) {
        dismissDialog();
        int code;
        String msg;
        try {
            JSONObject json = new JSONObject(t);
            code = json.optInt("code", -1);
            msg = json.optString("msg");
        } catch (JSONException | NullPointerException e) {
            onFailure(-1, "数据解析失败", t);
            return;
        }
        if (code != CODE_SUCCESS) {
            onJsonSuccess(code, msg, t);
            return;
        }
        D data;
        try {
            data = new Gson().fromJson(t, getDataType());
        } catch (RuntimeException e) {
            onFailure(-1, "数据解析失败", t);
            return;
        }
        onDataSuccess(data);
    }

    /**
     * The reply with code 200, parsed whole into the type the subclass names.
     */
    public abstract void onDataSuccess(D data);

    /**
     * A JSON reply whose code is not 200. Shows the reply's message.
     */
    public void onJsonSuccess(int code, String msg, String strJson) {
        if (!TextUtils.isEmpty(msg)) {
            T.s(context, msg);
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg, String strJson) {
        dismissDialog();
        if (!TextUtils.isEmpty(strMsg)) {
            T.s(context, strMsg);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        dismissDialog();
    }

    private void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    private Type getDataType() {
        Class<?> type = getClass();
        while (type != null && type.getSuperclass() != HttpJsonCallBackDialog.class) {
            type = type.getSuperclass();
        }
        if (type != null) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (argument instanceof Class || argument instanceof ParameterizedType) {
                    return argument;
                }
            }
        }
        return Object.class;
    }
}
