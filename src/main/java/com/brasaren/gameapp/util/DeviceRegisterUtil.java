/*
 * Builds a device fingerprint and reports it, with an activation state, to a remote advert
 * endpoint. activityAdvert posts the same payload twice under two agent values. Each payload's
 * imei field comes from getMoreID, which joins getDeviceID's two slot identifiers, the
 * application's OAID, the host IP and the WebView user agent. getDeviceID reads per-slot
 * identifiers through reflection, trying one method name and then another. getIMEI, getD and
 * getMEID are standalone lookups that give an empty string on failure.
 */
package com.brasaren.gameapp.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.util.DeviceUtil;
import com.kymjs.rxvolley.RxVolley;
import com.tencent.smtt.sdk.WebSettings;
import com.brasaren.gameapp.base.AileApplication;
import com.brasaren.gameapp.model.QueryShuaBaoBean;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DeviceRegisterUtil {
    /**
     * Separates the getMoreID fields; getDeviceID also puts "|" between its slots, so when no
     * field contains "|" a result splits into five parts: slot0|slot1|oaid|ip|ua.
     */
    public static final String D_SIGN = "|";
    //上报设备激活信息
    public static void activityAdvert(int state){
        Log.i("TAG", "company");
        // Both requests are fire-and-forget: getMoreID is recomputed for each, failures are
        // ignored, and success only logs a freshly computed fingerprint.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("agent", "company");
        paramsMap.put("imei", getMoreID());
        paramsMap.put("status", state);
        RxVolley.jsonPost("https://game.example/gpm/activity/advert", new HttpParam(paramsMap).getHttpParams(), new HttpCallbackUtil<QueryShuaBaoBean>(AileApplication.getContext(), QueryShuaBaoBean.class) {
            @Override
            public void onDataSuccess(QueryShuaBaoBean data) {
                LogUtils.e("设备激活getMoreID---"+DeviceRegisterUtil.getMoreID());
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {

            }
        });

        // Differs from the first payload only in agent, so the server gets one activation per
        // agent value for the same device and state.
        Map<String, Object> paramsMap2 = new HashMap<>();
        paramsMap2.put("agent", "baidumarket");
        paramsMap2.put("imei", getMoreID());
        paramsMap2.put("status", state);
        RxVolley.jsonPost("https://game.example/gpm/activity/advert", new HttpParam(paramsMap2).getHttpParams(), new HttpCallbackUtil<QueryShuaBaoBean>(AileApplication.getContext(), QueryShuaBaoBean.class) {
            @Override
            public void onDataSuccess(QueryShuaBaoBean data) {
                LogUtils.e("设备激活getMoreID---"+DeviceRegisterUtil.getMoreID());
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {

            }
        });

    }
    public static String getMoreID(){
        return getDeviceID()+D_SIGN+ AileApplication.getOaid()+ D_SIGN+ DeviceUtil.getHostIP()+D_SIGN+getUA();
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceID(){
        TelephonyManager mTelephonyMgr = null;
        String imei = "";
        String imei2 = "";
        // If either Gemini slot call throws, for example because the method is absent on this
        // TelephonyManager class, both slots are re-read with getDeviceId(int).
        try{
            mTelephonyMgr = (TelephonyManager) AileApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            imei = getDoubleImei(mTelephonyMgr, "getDeviceIdGemini", 0);
            imei2 = getDoubleImei(mTelephonyMgr, "getDeviceIdGemini", 1);
        }catch (Exception e){
            try {
                imei = getDoubleImei(mTelephonyMgr, "getDeviceId", 0);
                imei2 = getDoubleImei(mTelephonyMgr, "getDeviceId", 1);
            }catch (Exception e1){
                LogUtils.e("get device id fail: " + e.toString());
            }
        }

        // Fills a missing slot with eight zeros: slot 0 = A with slot 1 empty gives A|00000000.
        String emi = "";
        if (!TextUtils.isEmpty(imei) && !TextUtils.isEmpty(imei2)) {
            emi = imei + "|" + imei2;
        } else if (!TextUtils.isEmpty(imei)) {
            emi = imei + "|00000000";
        } else if (!TextUtils.isEmpty(imei2)) {
            emi = "00000000" + "|" + imei2;
        } else if (mTelephonyMgr != null) {
            try {
                emi = mTelephonyMgr.getDeviceId() + "|" + "00000000";
            }catch (Exception e1){
                LogUtils.e("mTelephonyMgr.getDeviceId() fail" + e1.toString());
            }
        }
        // With no identifier at all the result is 00000000|00000000, so this method never returns
        // an empty string.
        if (emi.equals("")) {
            return  "00000000|00000000";
        }else {
            return  emi;
        }

    }



    public static String getUA(){
        return WebSettings.getDefaultUserAgent(AileApplication.getContext());
    }

    /**
     * Resolves the public methodName(int) on the manager's runtime class, so vendor subclasses are
     * searched; lookup or invoke failures propagate, and a null result stays null.
     */
    private static String getDoubleImei(TelephonyManager telephonyManager, String methodName, int slotID) throws Exception {
        String imei = null;
        Class<?> cmClazz = Class.forName(telephonyManager.getClass().getName());
        Method method = cmClazz.getMethod(methodName, int.class);
        Object ob_phone = method.invoke(telephonyManager, slotID);
        if(ob_phone != null){
            imei = ob_phone.toString();
        }
        return imei;
    }


    //根据卡槽获取IMEI
    public static String getIMEI(Context context, int slotId) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // A missing method or a denied permission both end in the catch and give an empty
            // string, while a null result is returned as null.
            Method method = telephonyManager.getClass().getMethod("getImei", int.class);
            return (String) method.invoke(telephonyManager, slotId);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取设备ID
     */
    @SuppressLint("MissingPermission")
    public static String getD() {
        String deviceId = "";
        try {
            // From API 28 the OAID replaces the telephony device id; any exception leaves deviceId
            // empty.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.P){
                deviceId = AileApplication.getOaid();  // Android 9 不要获取 IMEI
            }
            else{
                TelephonyManager tm = (TelephonyManager) AileApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
                deviceId = tm.getDeviceId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceId;
    }

    public static String getMEID(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // getDeclaredMethod sees only methods declared on the exact runtime class, not
            // inherited ones; a missing method, any Throwable, or a null or empty MEID all give an
            // empty string.
            Method method = telephonyManager.getClass().getDeclaredMethod("getMeid");
            String meid = (String) method.invoke(telephonyManager);
            return TextUtils.isEmpty(meid) ? "" : meid;
        } catch (Throwable e) {
            return "";
        }
    }
}
