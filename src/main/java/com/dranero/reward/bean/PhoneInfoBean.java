/*
 * Collects device, network and app details into static fields and encodes them into one string for
 * requests. initPhoneInfo must run first to store the Context and fill the cache; getBasePhoneInfo
 * then refills only some empty values before encoding. All state is static, so every caller shares
 * the same values.
 */
package com.dranero.reward.bean;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.dranero.reward.manager.ADManager;
import com.dranero.reward.util.AppUtils;
import com.dranero.reward.util.HardwareUtils;
import com.dranero.reward.util.MacUtils;
import com.dranero.reward.util.SecurityUtils;
import com.dranero.reward.util.ShareUtils;
import com.dranero.reward.util.UniversalNetUtil;

import java.util.Random;

public class PhoneInfoBean {

    private static final String TAG = "PhoneInfoBean";

    private static Random random = new Random();

    /**
     * Stays null until initPhoneInfo runs, which makes getBasePhoneInfo return an empty string.
     */
    private static Context mContext;
    private static String client_ip;
    private static String latitude;
    private static String longitude;
    private static String ct;
    private static String network;
    private static String ua;
    public static String androidId, brand, os_version, telModel;
    private static String mac;
    private static String imei;
    private static String appVersionName;
    private static String operator;
    private static String sdk_ver;

    public static String testAndroidId = "";


    public static void initPhoneInfo(Context context) {
        mContext = context;
        // One try covers every lookup, so an exception stops the sequence and leaves the later
        // fields unset; getBasePhoneInfo retries some of them, but within this class
        // appVersionName, operator, os_version, telModel, brand and sdk_ver are assigned only
        // here.
        try {
            client_ip = getClient_ip();
            mac = MacUtils.getMac(context);
            androidId = HardwareUtils.getAndroidId(context);
            imei = HardwareUtils.getImei(context);
            telModel = HardwareUtils.getProductName();
            ct = HardwareUtils.getConnectType(context) + "";
            // The network type is read only when ACCESS_NETWORK_STATE is granted; otherwise
            // network stays empty and is retried on each getBasePhoneInfo call.
            if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
                network = HardwareUtils.getNetworkType(context);
            }
            brand = HardwareUtils.getBrand();
            sdk_ver = "1.3.11";
            os_version = Build.VERSION.RELEASE;
            appVersionName = AppUtils.getVersionName(context);
            operator = HardwareUtils.getSimOperatorByMnc(context);
            ua = ADManager.getInstance().getAppParamManager().getUserAgent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A cached value under outNetIp is returned when present; otherwise
     * UniversalNetUtil.getOutIp() is started and this call returns
     * HardwareUtils.getIPAddress(true) instead.
     */
    public static String getClient_ip() {
        String cache = ShareUtils.getString("outNetIp");
        if (!TextUtils.isEmpty(cache)) {
            return cache;
        } else {
            UniversalNetUtil.getOutIp();
            return HardwareUtils.getIPAddress(true);
        }
    }


    /**
     * Retries the lookup on every call while the cached id is empty.
     */
    public static String getAndroidId() {
        if (TextUtils.isEmpty(androidId)) {
            androidId = HardwareUtils.getAndroidId(mContext);
        }
        return androidId;
    }

    /**
     * @return 基础数据
     */
    public static String getBasePhoneInfo() {

        if (mContext == null) {
            return "";
        }
        if (TextUtils.isEmpty(ct)) {
            ct = HardwareUtils.getConnectType(mContext) + "";
        }
        if (TextUtils.isEmpty(network) && PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_NETWORK_STATE)) {
            network = HardwareUtils.getNetworkType(mContext);
        }
        if (TextUtils.isEmpty(androidId)) {
            androidId = HardwareUtils.getAndroidId(mContext);
        }

        if (TextUtils.isEmpty(imei)) {
            imei = HardwareUtils.getImei(mContext);
        }

        if (TextUtils.isEmpty(mac)) {
            mac = MacUtils.getMac(mContext);
        }

        if (TextUtils.isEmpty(client_ip)) {
            client_ip = getClient_ip();
        }

        if (TextUtils.isEmpty(ua)) {
            ua = ADManager.getInstance().getAppParamManager().getUserAgent();
        }

        // Java concatenation turns null coordinates into the text null-null. The leading 1 and the
        // argument order are passed to SecurityUtils as they stand, so reordering them changes the
        // encoded result.
        return SecurityUtils.base64CtmCode(1, appVersionName, ct, network, getAndroidId(), imei, mac, client_ip, latitude + "-" + longitude, ua, os_version, operator, telModel, brand, sdk_ver, "YOUR_APP_KEY");
    }

}
