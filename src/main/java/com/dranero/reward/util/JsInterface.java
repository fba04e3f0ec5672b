package com.dranero.reward.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.dranero.reward.ads.yjf.YJFFragment;
import com.dranero.reward.bean.OpenPageBean;
import com.dranero.reward.listener.RefreshUserIdListener;
import com.dranero.reward.view.EmarWebActivity;
import com.google.gson.Gson;

/**
 * The object the wall page of a YJFFragment calls (as "JsInterface"). Calls arrive on the web
 * view's bridge thread and are carried out on the main thread.
 */
public class JsInterface {

    private static final String TAG = "JsInterface";

    private final YJFFragment mFragment;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private RefreshUserIdListener mRefreshUserIdListener;

    public JsInterface(YJFFragment fragment) {
        this.mFragment = fragment;
    }

    public void setRefreshUserIdListener(RefreshUserIdListener listener) {
        this.mRefreshUserIdListener = listener;
    }

    /**
     * The page needs the media's user to log in.
     */
    @JavascriptInterface
    public void needLogin() {
        EmarLogger.i(TAG, "needLogin");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mFragment.needLogin();
            }
        });
    }

    /**
     * The page hands over the media user's id.
     */
    @JavascriptInterface
    public void refreshUserId(final String userId) {
        EmarLogger.i(TAG, "refreshUserId:" + userId);
        if (TextUtils.isEmpty(userId) || mRefreshUserIdListener == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mRefreshUserIdListener.refreshUserId(userId);
            }
        });
    }

    @JavascriptInterface
    public void setPullRefreshEnable(final boolean enable) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mFragment.setPullRefreshEnable(enable);
            }
        });
    }

    /**
     * Opens a page in a new EmarWebActivity.
     *
     * @param json an OpenPageBean: url, and optionally isRefresh (reload the wall when the user
     *             comes back), callback (script the wall runs when the user comes back),
     *             showStatusBar, pullRefreshEnable
     */
    @JavascriptInterface
    public void openPage(String json) {
        EmarLogger.i(TAG, "openPage:" + json);
        final OpenPageBean bean;
        try {
            bean = new Gson().fromJson(json, OpenPageBean.class);
        } catch (Exception e) {
            EmarLogger.e(TAG, "openPage bad json:" + e);
            return;
        }
        if (bean == null || TextUtils.isEmpty(bean.getUrl())) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = mFragment.getActivity();
                if (activity == null) {
                    return;
                }
                if (bean.isRefresh()) {
                    mFragment.isNeedOnStartRefresh = true;
                }
                if (!TextUtils.isEmpty(bean.getCallback())) {
                    mFragment.h5MethodStr = bean.getCallback();
                }
                EmarWebActivity.startWeb(activity, bean.getUrl(), bean.isShowStatusBar(), bean.isPullRefreshEnable());
            }
        });
    }
}
