package com.game.sdk.util;

import android.content.Context;

import com.game.sdk.http.pad.Life369API;

/**
 * Base URL of the BasePresenter calls, and the application context that AileApplication hands
 * over once its SDKs are set up.
 */
public class AppConfig {
    public static final String URL = Life369API.URL;

    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        AppConfig.context = context;
    }
}
