/*
 * Reads device and network facts through Android APIs: Android ID, IMEI, model, brand, connection
 * type and generation, SIM carrier and local IP address. Most methods check for null and catch
 * failures, falling back to "", CONNECT_NONE or "none". getConnectType and getNetworkType both go
 * through getActiveNetworkInfo, which yields null for a null context or a failing system service.
 */
package com.dranero.reward.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device facts read through the Android APIs. Each answers "" (or 0) when the fact cannot be read.
 */
public final class HardwareUtils {

    /**
     * Connection types returned by getConnectType.
     */
    public static final int CONNECT_NONE = 0;
    public static final int CONNECT_WIFI = 1;
    public static final int CONNECT_MOBILE = 2;
    /**
     * Any connected network that is neither Wi-Fi nor mobile, such as Ethernet.
     */
    public static final int CONNECT_OTHER = 3;

    private HardwareUtils() {
    }

    public static String getAndroidId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Settings.Secure.getString can return null, which is turned into "".
        return id == null ? "" : id;
    }

    /**
     * Needs READ_PHONE_STATE; newer systems refuse it to apps, which gives "".
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        // Checked before calling getDeviceId; a null context or a missing permission gives "".
        if (context == null || PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            return "";
        }
        // Also catches exceptions thrown by getDeviceId itself, e.g. a SecurityException, and
        // gives "".
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getProductName() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * @return CONNECT_NONE, CONNECT_WIFI, CONNECT_MOBILE or CONNECT_OTHER.
     */
    @SuppressLint("MissingPermission")
    public static int getConnectType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A network that exists but is not connected counts as none.
        if (info == null || !info.isConnected()) {
            return CONNECT_NONE;
        }
        // Only the connection type decides; the mobile generation is left to getNetworkType.
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return CONNECT_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return CONNECT_MOBILE;
            default:
                return CONNECT_OTHER;
        }
    }

    /**
     * @return "wifi", "2g", "3g", "4g", "5g", "mobile" (generation unknown), "none" or "other".
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "other";
        }
        // The mobile subtype is mapped to its generation, e.g. NETWORK_TYPE_HSPAP gives "3g"; any
        // subtype not listed gives "mobile".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            default:
                return "mobile";
        }
    }

    @SuppressLint("MissingPermission")
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing ConnectivityManager gives null, which both callers treat as no network.
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * @return the carrier named by the SIM's MCC+MNC ("中国移动", "中国联通", "中国电信"), the code
     * itself for any other carrier, or "" without a SIM.
     */
    public static String getSimOperatorByMnc(Context context) {
        if (context == null) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getSimOperator();
        // A null or empty operator code means no SIM is ready, and gives "".
        if (TextUtils.isEmpty(operator)) {
            return "";
        }
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return "中国移动";
            case "46001":
            case "46006":
            case "46009":
                return "中国联通";
            case "46003":
            case "46005":
            case "46011":
                return "中国电信";
            default:
                // Any code not listed above is returned unchanged.
                return operator;
        }
    }

    /**
     * @param useIPv4 true for the first IPv4 address of the device, false for the first IPv6 one
     * @return the first non-loopback address of that kind, or ""
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            // Interfaces come in the order the system lists them, and the first matching address
            // wins.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Interfaces that are down or loopback are skipped entirely.
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // Loopback addresses on other interfaces are skipped as well.
                    if (address.isLoopbackAddress()) {
                        continue;
                    }
                    boolean isIPv4 = address instanceof Inet4Address;
                    if (useIPv4 && isIPv4) {
                        return address.getHostAddress();
                    }
                    if (!useIPv4 && !isIPv4) {
                        String host = address.getHostAddress();
                        // An IPv6 host string may end in a scope after '%', which is dropped:
                        // "fe80::1%wlan0" becomes "fe80::1".
                        int scope = host.indexOf('%');
                        return scope < 0 ? host : host.substring(0, scope);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while listing interfaces falls through to "".
            e.printStackTrace();
        }
        return "";
    }
}
