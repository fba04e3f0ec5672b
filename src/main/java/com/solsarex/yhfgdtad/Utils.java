/*
 * Static helpers read app and device facts from the package manager, Build and the secure
 * settings. The string getters give an empty string instead of null when a value is missing or
 * cannot be read, so callers can put their results straight into a report.
 */
package com.solsarex.yhfgdtad;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App and device facts sent with the ad reports.
 */
public class Utils {

    public static String getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A package may declare no version name, so null becomes an empty string here too.
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * @return the Android API level.
     */
    public static int getOSVersionCode() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * @return JSON text: brand, model, os version and Android id.
     */
    public static String getDevicesInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("brand", Build.BRAND);
            json.put("model", Build.MODEL);
            json.put("osVersion", Build.VERSION.RELEASE);
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // ANDROID_ID can come back null; the empty string keeps the key present in the JSON.
            json.put("androidId", androidId == null ? "" : androidId);
        } catch (JSONException e) {
            // A put that throws leaves the keys added before it, and that partial object is still
            // returned.
            e.printStackTrace();
        }
        return json.toString();
    }
}
