/*
 * Base callback for the app's HTTP requests that reads each JSON response's "result" field and
 * routes it. On "01" it maps the body with Gson to the type given at construction and calls
 * onDataSuccess. On "02" or a transport error it calls onFailure. "10010" and "10011" clear login
 * state and open the login screen, and "10013" may schedule an update dialog that binds a download
 * service. Static counters, shared by every instance, keep the logout and update steps from
 * running more than once until they are reset.
 */
package com.game.sdk.http;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.apkfuns.logutils.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.game.sdk.domain.NotProguard;
import com.game.sdk.log.T;
import com.game.sdk.util.SPUtils;
import com.google.gson.Gson;
import com.kymjs.rxvolley.client.HttpCallback;
import com.liang530.control.LoginControl;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.StartupResultBean;
import com.brasaren.gameapp.model.TaskEvent;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.update.UpdateVersionDialog;
import com.brasaren.gameapp.update.UpdateVersionService;
import com.brasaren.gameapp.util.AppLoginControl;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@NotProguard
public abstract class HttpCallbackUtil<E> extends HttpCallback {
    private static final String TAG = "test_HttpCallbackUtil";
    /**
     * Used for messages, resource strings, starting the login activity and binding the download
     * service, so it must stay non-null for the callback's lifetime.
     */
    private Context activity;
    /**
     * Target type for Gson mapping; null when built with the one-argument constructor.
     */
    private Class<E> cls;
    /**
     * Static, so shared by all callbacks: 1 means the logout branch may run, and any higher value
     * skips it until a later "01" or "02" response sets it back to 1.
     */
    private static int status = 1;
    /**
     * Static guard for the update prompt: set above 1 once a prompt is scheduled, and reset to 1
     * only on cancel or when the download listener reports 2.0.
     */
    private static int httpStatus = 1;

    public HttpCallbackUtil(Context activity, Class<E> cls) {
        this.activity = activity;
        this.cls = cls;
    }

    public HttpCallbackUtil(Context activity) {
        this.activity = activity;
    }

    /**
     * Per instance, so the null check in the delayed task stops this callback from building a
     * second dialog.
     */
    private UpdateVersionDialog mUpdateVersionDialog;

    @Override
    public void onSuccess(String t) {
        LogUtils.e(t);
        try {
            // Bodies that parse as neither an object nor an array skip code routing and go to
            // onDataSuccessString.
            if (isJson(t)) {
                JSONObject jsonObject = new JSONObject(t);
                String result = jsonObject.optString("result");
                String info = jsonObject.optString("message");
                Log.e("result返回值", "onSuccess: " + result);
                if ("01".equals(result)) {
                    status = 1;
                    // The whole body, not just a data field, is mapped, so E must mirror the full
                    // response; with no class given, onDataSuccess gets null.
                    E bean = cls == null ? null : new Gson().fromJson(t, cls);
                    onDataSuccess(bean);
                } else if ("02".equals(result)) {
                    status = 1;
                    onFailure(result, info);
                } else if ("10010".equals(result)) {
                    // If two requests both answer "10010", the first raises status to 2 and the
                    // second does nothing, so only one login screen opens.
                    if (status == 1) {
                        status++;
                        T.s(activity, info);
                        LoginControl.clearLogin();
                        AppLoginControl.clearLogin();
                        AppLoginControl.clearMemId();
                        AppLoginControl.setFirstRun(false);
                        EventBus.getDefault().post(new TaskEvent("10000"));
                        EventBus.getDefault().post("11112");
                        SPUtils.put("bind_alipay", "");
                        SPUtils.remove("DATE");
                        Intent intent = new Intent();
                        intent.setClass(activity, NewLoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity,
                        // such as an application context.
                        activity.startActivity(intent);
                    }
                } else if ("10011".equals(result)) {
                    // Same logout steps as "10010", except onFailure runs first, so the caller
                    // also gets the code and message.
                    if (status == 1) {
                        status++;
                        onFailure(result, info);
                        T.s(activity, info);
                        LoginControl.clearLogin();
                        AppLoginControl.clearLogin();
                        AppLoginControl.clearMemId();
                        AppLoginControl.setFirstRun(false);
                        EventBus.getDefault().post(new TaskEvent("10000"));
                        EventBus.getDefault().post("11112");
                        SPUtils.put("bind_alipay", "");
                        SPUtils.remove("DATE");
                        Intent intent = new Intent();
                        intent.setClass(activity, NewLoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                } else if ("10013".equals(result)) {
                    if (httpStatus == 1) {
                        // Only the "data" field is mapped here, unlike the "01" branch.
                        String data = jsonObject.optString("data");
                        final StartupResultBean.UpdateInfo updateInfo = new Gson().fromJson(data, StartupResultBean.UpdateInfo.class);
                        if (updateInfo == null) {
                            return;
                        }
                        if ("0".equals(updateInfo.getUp_status())) {
                            return;
                        }
                        if (null != updateInfo) {
                            final boolean showCancel;
                            // Only "1" and "2" lead on: "1" passes false as showCancel and "2"
                            // passes true; any other value returns with no prompt.
                            if ("1".equals(updateInfo.getUp_status())) {
                                showCancel = false;
                            } else if ("2".equals(updateInfo.getUp_status())) {
                                showCancel = true;
                            } else {
                                return;
                            }
                            if (!TextUtils.isEmpty(updateInfo.getUrl())) {
                                if (updateInfo.getUrl().startsWith("http") || updateInfo.getUrl().startsWith("https")) {
                                    // Raised before the delay, so responses arriving in the next 5
                                    // seconds do not schedule a second prompt.
                                    httpStatus++;
                                    // The Handler binds to the calling thread's looper, and the
                                    // task runs 5000 ms later.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mUpdateVersionDialog == null) {
                                                mUpdateVersionDialog = new UpdateVersionDialog();
                                                mUpdateVersionDialog.setdate(updateInfo.getNew_content());
                                                mUpdateVersionDialog.showDialog(activity, showCancel, updateInfo.getContent(), new UpdateVersionDialog.ConfirmDialogListener() {
                                                    @Override
                                                    public void ok() {
                                                        Intent intent=new Intent(activity, UpdateVersionService.class);
                                                        intent.putExtra("url",updateInfo.getUrl3699());
                                                        // The binding result is kept so the progress
                                                        // listener unbinds only if this call succeeded.
                                                        isBindService = activity.bindService(intent, conn, Context.BIND_AUTO_CREATE);
                                                        T.showLong(activity,"开始下载,请在下载完成后确认安装！");
                                                    }

                                                    @Override
                                                    public void cancel() {
                                                        // Cancelling re-arms the prompt, so the next "10013"
                                                        // response can show it again.
                                                        httpStatus = 1;
                                                    }
                                                });
                                            }
                                        }
                                    }, 5000);
                                }
                            }
                        }
                    }

                }

            } else {
                onDataSuccessString(t);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON that passed isJson reaches here and is reported with the generic
            // network message.
            onFailure("", activity.getString(R.string.net_bad_tip));
        }
    }

    private ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Casting assumes the service returns its DownloadBinder from onBind.
            UpdateVersionService.DownloadBinder downloadBinder = (UpdateVersionService.DownloadBinder) service;
            UpdateVersionService downloadService = downloadBinder.getService();
            downloadService.setOnProgressListener(new UpdateVersionService.OnProgressListener() {

                @Override
                public void onProgress(float fraction) {
                    if (mUpdateVersionDialog != null) {
                        // A fraction of 0.5 gives 50; the end marker 2.0 gives 200, which is
                        // clamped to 100.
                        int progress = (int) (fraction * 100);
                        if (progress > 100) {
                            progress = 100;
                        }
                        mUpdateVersionDialog.setProgressView(progress);
                    }
                    // a fraction of 2.0 marks a finished download
                    if (fraction == 2.0f) {
                        // Unbinding here, then clearing the flag, stops a repeated 2.0 report from
                        // unbinding twice; httpStatus is reset so a later response can prompt
                        // again.
                        if (isBindService) {
                            httpStatus = 1;
                            activity.unbindService(conn);
                            isBindService = false;
                        }
                    }

                }
            });
        }
    };

    /****
     *
     * @param jsonstr
     * @return 判断是否是JSON格式
     */
    public static boolean isJson(String jsonstr) {
        // Empty or null input returns false before any parsing is tried.
        if (StringUtils.isEmpty(jsonstr))
            return false;
        boolean jsonO = false;
        boolean jsonA = false;
        try {
            // Each parse runs in its own try, so a failure of one does not stop the other; the
            // result is true if either parse succeeds.
            com.alibaba.fastjson.JSONObject.parseObject(jsonstr);
            jsonO = true;
        } catch (Exception ex) {

        }
        try {
            com.alibaba.fastjson.JSONObject.parseArray(jsonstr);
            jsonA = true;
        } catch (Exception ex) {
        }
        return jsonO || jsonA;
    }

    @NotProguard

    public abstract void onDataSuccess(E bean);

    /**
     * Receives non-JSON bodies; does nothing unless overridden.
     */
    public void onDataSuccessString(String str) {

    }

    @Override
    public final void onFailure(int errorNo, String strMsg, String url) {
        Log.e(TAG, "onFailure=" + url);
        onFailure(errorNo + "", activity.getString(R.string.net_bad_tip));
    }

    public void onFailure(String result, String info) {
        Log.e(TAG, "onFailure=" + info + ", result = " + result);
        // Messages are shown only when showTs is true and the context is an Activity; an empty
        // info falls back to the network error string.
        if (showTs && activity instanceof Activity) {
            T.s(activity, TextUtils.isEmpty(info) ? activity
                    .getString(R.string.net_bad_tip) : info);
        }

    }

    /**
     * Defaults to true; setShowTs(false) silences failure messages but still logs them.
     */
    private boolean showTs = true;

    public boolean isShowTs() {
        return showTs;
    }

    public void setShowTs(boolean showTs) {
        this.showTs = showTs;
    }
    /**
     * Set by the update dialog's ok action and cleared when the download finishes.
     */
    private boolean isBindService;

}
