package com.dalteren.yunbao.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

/**
 * Device facts read through the Android APIs; each answers "" when the fact cannot be read.
 */
public class DeviceUtil {

    private static final String SHARED_KEY_DEVICE_ID = "yunbao_device_id";

    /**
     * @return the area the app may draw in: the activity window's visible frame, or the whole
     * display for a context that is not an activity (or before the window is laid out).
     */
    public static Rect getScreenSize(Context context) {
        Rect rect = new Rect();
        if (context instanceof Activity) {
            ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        }
        if (rect.width() <= 0 || rect.height() <= 0) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            rect.set(0, 0, dm.widthPixels, dm.heightPixels);
        }
        return rect;
    }

    public static String getOsType(Context context) {
        return "android";
    }

    /**
     * @return the Android id, or an id made once for this install and kept in SharedUtil where
     * the system gives none; "" without a context.
     */
    public static String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        String androidId = getAndroidId(context);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        Object saved = SharedUtil.get(context, SHARED_KEY_DEVICE_ID, "");
        if (saved instanceof String && !TextUtils.isEmpty((String) saved)) {
            return (String) saved;
        }
        String id = UUID.randomUUID().toString().replace("-", "");
        SharedUtil.put(context, SHARED_KEY_DEVICE_ID, id);
        return id;
    }

    public static String getAndroidId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * @return the Wi-Fi hardware address as "aa:bb:cc:dd:ee:ff", or "" where the system hides it.
     */
    public static String GetDeviceMAC(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(ni.getName())) {
                    continue;
                }
                byte[] address = ni.getHardwareAddress();
                if (address == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : address) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02x", b & 0xff));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String GetDeviceModel() {
        return Build.MODEL;
    }

    public static String getOS() {
        return Build.VERSION.RELEASE;
    }
}
