package com.game.sdk.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.game.sdk.SdkConstant;
import com.game.sdk.domain.NotProguard;
import com.game.sdk.log.L;
import com.game.sdk.log.T;
import com.game.sdk.util.AuthCodeUtil;
import com.game.sdk.util.RSAUtils;
import com.google.gson.Gson;
import com.kymjs.rxvolley.client.HttpCallback;
import com.liang530.control.LoginControl;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.TaskEvent;
import com.brasaren.gameapp.util.AppLoginControl;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Reply callback of a server API call made for a logged-in user. It reads the reply exactly as
 * HttpNoLoginCallbackDecode does: {code,msg,data}, data authcode-decoded with the request's auth
 * key into {sign,responcedata}, the signature checked with SdkConstant.RSA_PUBLIC_KEY, then
 * responcedata parsed into E.
 */
@NotProguard
public abstract class HttpCallbackDecode<E> extends HttpCallback {
    public static final String CODE_RSA_KEY_ERROR = "1001";
    public static final String CODE_SESSION_ERROR = "1002";
    private String TAG = "HttpCallbackDecode";
    private Context activity;
    private LoadWaitDialogUtil loadingDialogView;
    private boolean showLoading = false;
    private String loadMsg;
    private boolean loadingCancel = true;
    private boolean showTs = true;

    public HttpCallbackDecode(Context activity, String authkey) {
        this.activity = activity;
        this.authkey = authkey;
    }

    @Override
    public void onSuccess(Map<String, String> headers, byte[] responses) {
        super.onSuccess(headers, responses);
    }


    private String authkey;

    @Override
    public final void onSuccess(String t) {
        try {
            JSONObject ev = new JSONObject(t);
            String key = ev.optString("data");
            Integer code = ev.optInt("code");
            String msg = ev.optString("msg");
            // Any code of 400 or more ends here as a failure, and the data field is never decoded.
            // A missing code reads as 0 and goes on to the success path.
            if (code >= 400) {
                // Both sides are compared as text, so only a numeric 1002 matches "1002" and
                // clears the session.
                if ((CODE_SESSION_ERROR + "").equals(code + "")) {
                    // The session is cleared only while a member id is stored. A second 1002 after
                    // logout posts no further events.
                    if (!TextUtils.isEmpty(AppLoginControl.getMemId())) {
                        //异地登录
                        LoginControl
                                .clearLogin();
                        AppLoginControl.clearLogin();
                        AppLoginControl.clearMemId();
                        AppLoginControl.setFirstRun(false);
                        EventBus.getDefault().post(new TaskEvent("10000"));
                        EventBus.getDefault().post("互踢");
                    }
                    Log.e("新人红包弹窗", "httpnologin" + code);
                }
                onFailure(code + "", msg);
                return;

            }

            // The literal text "null" counts the same as an empty data field, and both success
            // callbacks then receive null.
            if (!TextUtils.isEmpty(key) && !"null".equals(key)) {
                // The data field is decoded with the constructor's authkey. The result must be
                // JSON holding "sign" and "responcedata".
                String jsonStr = AuthCodeUtil.authcodeDecode(key, authkey);
                JSONObject keyObj = new JSONObject(jsonStr);
                String sign = keyObj.optString("sign");
                String responcedata = keyObj.optString("responcedata");
                String realStr = responcedata;
                Log.e(TAG, "---" + realStr);
                // The signature is checked over the default-charset bytes of responcedata before
                // Gson sees it. A mismatch reports -1 and calls no success callback.
                if (RSAUtils.verify(realStr.getBytes(), SdkConstant.RSA_PUBLIC_KEY, sign)) {
                    E data = new Gson().fromJson(realStr, getTClass());
                    // The abstract overload always runs first, then the optional one that also
                    // receives the code and message.
                    onDataSuccess(data);
                    onDataSuccess(data, code + "", msg);
                } else {
                    onFailure("-1", "数据认证失败，请稍后再试");
                }
            } else {
                onDataSuccess(null);
                onDataSuccess(null, code + "", msg);
            }


        } catch (Exception e) {
            e.printStackTrace();
            onFailure("-1", "服务器忙，请稍后再试");
        }


    }

    @Override
    public final void onFailure(int errorNo, String strMsg, String s2) {
        L.e(TAG, "http_onFailure=" + strMsg);
        onFailure(errorNo + "", activity.getString(R.string.net_bad_tip));

    }

    public void onFailure(String errorNo, String strMsg) {
        L.e(TAG, "http_onFailure=code=" + errorNo + "\t\tmsg=" + strMsg);
        // Code 1002 always shows the re-login toast. Other codes toast only when showTs is set,
        // falling back to net_bad_tip when the message is empty.
        if (errorNo.equals(CODE_SESSION_ERROR)) {
            T.s(activity, "登录失效，请重新登录");
        } else if (showTs) {
            T.s(activity, TextUtils.isEmpty(strMsg) ? activity.getString(R.string.net_bad_tip) : strMsg);
        }
    }

    @NotProguard
    public abstract void onDataSuccess(E t);

    public void onDataSuccess(E t, String code, String msg) {

    }

    @Override
    public void onPreStart() {

        super.onPreStart();
        // The dialog is created only if showLoading was set before the request starts. onFinish
        // dismisses it only when it exists.
        if (showLoading) {
            loadingDialogView = new LoadWaitDialogUtil(loadingCancel, loadMsg);
            loadingDialogView.show(activity);
        }

    }

    @Override
    public void onFinish() {

        super.onFinish();
        if (loadingDialogView != null) {
            try {
                loadingDialogView.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * This reads the type argument of the direct subclass. For example, new
     * HttpCallbackDecode<UserBean>(...){} yields UserBean.class. A raw subclass makes the
     * cast throw.
     */
    protected Class<E> getTClass() {
        Type type = ((ParameterizedType) getClass()
                .getGenericSuperclass()).getActualTypeArguments()[0];
        if (type instanceof Class) {
            return (Class<E>) type;
        }
        // For a non-Class type, a private field named rawTypeName is read reflectively. If that
        // fails, Collection.class is handed to Gson.
        try {
            Field field = type.getClass().getDeclaredField("rawTypeName");
            field.setAccessible(true);
            String rawTypeName = (String) field.get(type);
            return (Class<E>) Class.forName(rawTypeName);
        } catch (Exception e) {
            return (Class<E>) Collection.class;
        }

    }

    public String getLoadMsg() {
        return loadMsg;
    }

    public void setLoadMsg(String loadMsg) {
        this.loadMsg = loadMsg;
    }

    public boolean isLoadingCancel() {
        return loadingCancel;
    }

    public void setLoadingCancel(boolean loadingCancel) {
        this.loadingCancel = loadingCancel;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public boolean isShowTs() {
        return showTs;
    }

    public void setShowTs(boolean showTs) {
        this.showTs = showTs;
    }


}
