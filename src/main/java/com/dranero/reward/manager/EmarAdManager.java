package com.dranero.reward.manager;

import android.content.Context;
import android.text.TextUtils;

import com.dranero.reward.util.EmarLogger;

/**
 * The SDK's entry for the media: set up once from the Application with the media's app id.
 */
public final class EmarAdManager {

    private static final EmarAdManager INSTANCE = new EmarAdManager();

    private EmarAdManager() {
    }

    public static EmarAdManager getInstance() {
        return INSTANCE;
    }

    /**
     * @param appId the media's id with the SDK's server
     */
    public EmarAdManager init(Context context, String appId) {
        if (context == null || TextUtils.isEmpty(appId)) {
            EmarLogger.e(String.format("EmarAdManager init params error, context=%s, appId=%s", context, appId));
            return this;
        }
        ADManager.getInstance().init(context, appId);
        return this;
    }

    /**
     * Turns the SDK's log on or off.
     */
    public EmarAdManager isLogSwitch(boolean logSwitch) {
        EmarLogger.setLogSwitch(logSwitch);
        return this;
    }
}
