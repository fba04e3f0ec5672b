/*
 * Shows and hides one indeterminate spinning progress dialog per shared instance, on the Activity
 * most recently passed to getInstance. Each show first dismisses any dialog still open, so hud
 * tracks at most one. Show and hide both do nothing while the Activity is finishing. The context
 * must be an Activity, because every call casts it.
 */
package com.brasaren.gameapp.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.kaopiz.kprogresshud.KProgressHUD;

//等待框工具类
public class LoadingUtils {
    private Context context;
    private KProgressHUD hud;
    /**
     * Lazily created shared instance, built with double-checked locking on the class.
     */
    private static LoadingUtils mSingleton;

    public LoadingUtils(Context context) {
        this.context = context;
    }

    public static LoadingUtils getInstance(Context context) {
        if (mSingleton == null) {
            synchronized (LoadingUtils.class) {
                if (mSingleton == null) {
                    mSingleton = new LoadingUtils(context);
                }
            }
        }
        // The context is replaced on every call, so the shared instance targets the latest
        // caller's Activity and keeps an earlier one only until the next call.
        mSingleton.context = context;
        return mSingleton;
    }

    /**
     * 显示加载框
     */
    public void showLoading() {
        // Dismissing first stops an open dialog from being orphaned when hud is reassigned below.
        hideLoading();
        if (!((Activity) (context)).isFinishing()) {
            hud = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(true);
            hud.show();
        }
    }

    /**
     * 显示带提示文字的加载框
     */
    public void showLoading(String text) {
        hideLoading();
        if (!((Activity) (context)).isFinishing()) {
            hud = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel(text)
                    .setCancellable(true);
            hud.show();
        }
    }

    /**
     * 隐藏加载框
     */
    public void hideLoading() {
        try {
            if (hud != null && hud.isShowing() && !((Activity) (context)).isFinishing()) {
                hud.dismiss();
            }
        } catch (Exception e) {
            // Dismissal failures are logged and not thrown, so callers can hide unconditionally.
            Log.e("BaseActivity", e.toString());
        }
    }
}
