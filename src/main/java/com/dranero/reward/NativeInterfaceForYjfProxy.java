/*
 * Bridges a WebView page to two reward-video ad SDKs, called gdt and csj here, and reaches both
 * only through reflection and dynamic proxies, so this class compiles without either SDK on the
 * classpath. The page calls yjfCheckAdVideo to start a load. When the load succeeds, a proxy
 * listener marks that platform loaded, creates a fresh ad id and reports it through the page's
 * yjfCheckAdVideoCallback. The page then passes that id to yjfPlayAdVideo, which picks the
 * platform whose current id matches and shows its ad; playback events return through
 * yjfPlayAdVideoCallback. Loaded flags, ad ids and SDK objects are mutable fields shared by the
 * bridge methods and the listener handlers. Two more page calls report app info and open a URL in
 * a separate web activity.
 */
package com.dranero.reward;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.dranero.reward.manager.CsjProxy;
import com.dranero.reward.manager.GdtProxy;
import com.dranero.reward.util.EmarLogger;
import com.dranero.reward.util.StringUtils;
import com.dranero.reward.view.EmarWebActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeInterfaceForYjfProxy {
    private static final String CSJ = "csj";
    private static final String GDT = "gdt";

    private static final String TAG = "NativeInterface";

    /**
     * The gdt RewardVideoAD built by the latest checkGdt; yjfPlayAdVideo checks it and shows it.
     */
    private Object rewardInstanceObj;
    /**
     * The csj reward ad delivered to onRewardVideoAdLoad; it stays null until the first successful
     * csj load.
     */
    private Object ttRewardVideoObj;
    /**
     * The csj TTAdManager, fetched once through TTAdSdk.getAdManager and reused by every later
     * checkCsj and version check.
     */
    private Object ttAdManagerObj;
    private Activity mActivity;
    private WebView mWebView;

    /**
     * Placement ids passed to the SDKs; when either is empty, its check fails at once with a "no"
     * callback and nothing is loaded.
     */
    private String GdtPosId = EmarConstance.H5_GDT_POSID;
    private String CsjPosId = EmarConstance.H5_CSJ_POSID;

    /**
     * Each check resets its flag to false, and only the matching load callback sets it to true; a
     * play request is ignored while the flag is false.
     */
    private boolean mGdtLoaded;
    private boolean mCsjLoaded;
    /**
     * The id the page must echo back to play. A check resets it to "", and a successful load
     * replaces it with a new 32-character value from getAdId.
     */
    private String mGdtAdId;
    private String mCsjAdId;

    public NativeInterfaceForYjfProxy(Activity activity, WebView webView) {
        this.mActivity = activity;
        this.mWebView = webView;
    }

    /**
     * 检测当前是否有可以播放的广告视频
     *
     * @param json {"adPlatform":"gdt/csj"}
     */
    @JavascriptInterface
    public void yjfCheckAdVideo(String json) {
        EmarLogger.i(TAG, "yjfCheckAdVideo----adPlatform:" + json);

        // The default "" makes malformed JSON or a missing adPlatform key match neither platform,
        // so no callback reaches the page in that case.
        String adPlatform = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            adPlatform = jsonObject.getString("adPlatform");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //判断平台
        if (GDT.equals(adPlatform)) {
            checkGdt();
        } else if (CSJ.equals(adPlatform)) {
            checkCsj();
        }
    }

    /**
     * Runs on the JavaScript bridge thread. It clears the gdt state, builds a new RewardVideoAD
     * with a proxy listener, then asks it to load; the result arrives later in
     * GdtRewardVideoADListenerHandle.
     */
    private void checkGdt() {
        if (StringUtils.isEmpty(GdtPosId)) {
            yjfCheckAdVideoCallback(GDT, "no", mGdtAdId, "缺少广点通广告位ID");
            return;
        }

        // The reset comes before the build, so a play request made during the reload cannot show
        // the previous ad: mGdtLoaded is false and the old id no longer matches.
        mGdtLoaded = false;
        mGdtAdId = "";

        try {
            //反射获取类实例
            Class<?> rewardVideoADClass = Class.forName("com.qq.e.ads.rewardvideo.RewardVideoAD");
            Class<?> rewardVideoADListenerClass = Class.forName("com.qq.e.ads.rewardvideo.RewardVideoADListener");
            //动态代理回调
            Object rewardVideoADListenerObj = Proxy.newProxyInstance(
                    GdtProxy.class.getClassLoader(),//获取当前动态代理绑定的ClassLoader
                    new Class<?>[]{rewardVideoADListenerClass},//把目标类实现的接口索要绑定的代理接口
                    new GdtRewardVideoADListenerHandle() //调用处理器
            );
            //获取构造方法
            Constructor<?> rewardVideoADConstructor = rewardVideoADClass.getConstructor(Context.class, String.class, rewardVideoADListenerClass);
            //创建实例
            rewardInstanceObj = rewardVideoADConstructor.newInstance(mActivity, GdtPosId, rewardVideoADListenerObj);
        } catch (Exception e) {
            e.printStackTrace();
            EmarLogger.e(TAG, "loadRewardVideoAD init exception");
            yjfCheckAdVideoCallback(GDT, "no", mGdtAdId, "广点通SDK反射调用失败");
        }

        loadGdtVideoAD(rewardInstanceObj);
    }

    /**
     * Returns at once on a null instance. Otherwise it calls loadAD reflectively, and success or
     * failure is reported only through the listener's onADLoad or onError.
     */
    private void loadGdtVideoAD(Object rewardVideoAd) {
        if (rewardVideoAd == null) {
            return;
        }
        try {
            Class<?> rewardVideoClass = Class.forName("com.qq.e.ads.rewardvideo.RewardVideoAD");
            Method method = rewardVideoClass.getMethod("loadAD");
            method.invoke(rewardVideoAd);
        } catch (Exception e) {
            e.printStackTrace();
            EmarLogger.e(TAG, "loadVideoAD exception");
        }
    }

    /**
     * Reads getErrorCode from an SDK error object by reflection and returns -1 when the call fails
     * or does not yield an Integer.
     */
    private int getAdErrorCode(Object adError) {
        int errorCode = -1;
        try {
            Class<?> adErrorClass = Class.forName("com.qq.e.comm.util.AdError");
            Method method = adErrorClass.getMethod("getErrorCode");

            Object result = method.invoke(adError);
            if (result instanceof Integer) {
                errorCode = (int) (Integer) result;
            }
        } catch (Exception e) {
            e.printStackTrace();
            EmarLogger.e(TAG, "getAdErrorCode exception");
        }
        return errorCode;
    }

    /**
     * The message counterpart of getAdErrorCode; it falls back to "" on any reflection failure or
     * a non-String result.
     */
    private String getAdErrorMsg(Object adError) {
        String errorMsg = "";
        try {
            Class<?> adErrorClass = Class.forName("com.qq.e.comm.util.AdError");
            Method method = adErrorClass.getMethod("getErrorMsg");
            Object result = method.invoke(adError);
            if (result instanceof String) {
                errorMsg = (String) result;
            }
        } catch (Exception e) {
            e.printStackTrace();
            EmarLogger.e(TAG, "getAdErrorMsg exception");
        }
        return errorMsg;
    }

    /**
     * Clears the csj state, obtains the ad manager if it is not cached, builds an AdSlot through
     * its Builder, and starts an asynchronous reward-video load whose outcome arrives in
     * CsjRewardVideoAdListenerHandle.
     */
    private void checkCsj() {
        if (StringUtils.isEmpty(CsjPosId)) {
            yjfCheckAdVideoCallback(CSJ, "no", mCsjAdId, "缺少穿山甲广告位ID");
            return;
        }

        mCsjLoaded = false;
        mCsjAdId = "";

        // If this lookup fails, the method returns after one "no" callback, and the next check
        // tries the lookup again because the field is still null.
        if (ttAdManagerObj == null) {
            try {
                Class<?> ttAdSdkClass = Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
                Method getAdManager = ttAdSdkClass.getMethod("getAdManager");
                ttAdManagerObj = getAdManager.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
                yjfCheckAdVideoCallback(CSJ, "no", mCsjAdId, "穿山甲SDK反射调用失败");
                return;
            }
        }

        // Each Builder call's return value becomes the target of the next call, following the
        // fluent chain setCodeId, setOrientation, optional size, then build.
        try {
            Class<?> adSlotBuilderClass = Class.forName("com.bytedance.sdk.openadsdk.AdSlot$Builder");
            //new AdSlot.Builder()
            Object adSlotBuilderObj = adSlotBuilderClass.newInstance();
            Method setCodeId = adSlotBuilderClass.getMethod("setCodeId", String.class);
            // .setCodeId(adId)
            Object adSlotBuilder = setCodeId.invoke(adSlotBuilderObj, CsjPosId);

            Method setOrientation = adSlotBuilderClass.getMethod("setOrientation", int.class);
            // .setOrientation(2)
            adSlotBuilder = setOrientation.invoke(adSlotBuilder, 2);

            // A null result means the size step was skipped or failed, so the builder from
            // setOrientation is kept and the slot is still built.
            Object setExpressViewAcceptedSizeObj = judgeSetExpressViewSize(ttAdManagerObj, adSlotBuilder);
            if (null != setExpressViewAcceptedSizeObj) {
                adSlotBuilder = setExpressViewAcceptedSizeObj;
            }

            Method build = adSlotBuilderClass.getMethod("build");
            // .build()
            Object adSlotObj = build.invoke(adSlotBuilder);

            // A fresh TTAdNative is created for each check from the cached manager and the current
            // activity.
            Class<?> ttAdManagerClass = Class.forName("com.bytedance.sdk.openadsdk.TTAdManager");
            Method createAdNative = ttAdManagerClass.getMethod("createAdNative", Context.class);
            //ttAdManager.createAdNative(mActivity);
            Object ttAdNativeObj = createAdNative.invoke(ttAdManagerObj, mActivity);

            Class<?> adSlotClass = Class.forName("com.bytedance.sdk.openadsdk.AdSlot");
            Class<?> ttAdNativeClass = Class.forName("com.bytedance.sdk.openadsdk.TTAdNative");
            Class<?> rewardVideoAdListenerClass = Class.forName("com.bytedance.sdk.openadsdk.TTAdNative$RewardVideoAdListener");
            //创建动态代理对象
            Object rewardVideoAdListenerObjProxy = Proxy.newProxyInstance(
                    CsjProxy.class.getClassLoader(),//获取当前动态代理绑定的ClassLoader
                    new Class<?>[]{rewardVideoAdListenerClass},//把目标类实现的接口索要绑定的代理接口
                    new CsjRewardVideoAdListenerHandle() //调用处理器
            );


            //ttAdNativeObj.loadRewardVideoAd(adSlot，rewardVideoAdListener);
            Method loadRewardVideoAd = ttAdNativeClass.getMethod("loadRewardVideoAd", adSlotClass, rewardVideoAdListenerClass);
            // Only starts the load. Any exception thrown while building or starting it sends a
            // single "no" callback from the catch below.
            loadRewardVideoAd.invoke(ttAdNativeObj, adSlotObj, rewardVideoAdListenerObjProxy);
        } catch (Exception e) {
            e.printStackTrace();
            EmarLogger.e(TAG, "loadRewardVideoAd error");
            yjfCheckAdVideoCallback(CSJ, "no", mCsjAdId, "穿山甲SDK反射调用失败");
        }
    }

    private Object judgeSetExpressViewSize(Object ttAdManager, Object adSlotBuilderObj) {
        try {
            Class<?> ttAdManagerClass = Class.forName("com.bytedance.sdk.openadsdk.TTAdManager");
            Method getSDKVersion = ttAdManagerClass.getMethod("getSDKVersion");
            //ttAdManager.getSDKVersion();
            Object sdkVersion = getSDKVersion.invoke(ttAdManager);

            // A non-String version makes this cast throw ClassCastException, which the catch turns
            // into a null result.
            if (TextUtils.isEmpty((CharSequence) sdkVersion)) {
                return null;
            }

            if (compareVersion((String) sdkVersion, "2.9.0.0")) {
                Class<?> adSlotBuilderClass = Class.forName("com.bytedance.sdk.openadsdk.AdSlot$Builder");
                Method setExpressViewAcceptedSize = adSlotBuilderClass.getMethod("setExpressViewAcceptedSize", float.class, float.class);
                // .setExpressViewAcceptedSize() 期望模板渲染的view大小
                return setExpressViewAcceptedSize.invoke(adSlotBuilderObj, 1080, 1920);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private boolean compareVersion(String version1, String version2) {
        String[] listVersion = version1.split("\\.");
        String[] verList = version2.split("\\.");
        boolean result = false;
        for (int i = 0; i < Math.min(listVersion.length, verList.length); i++) {
            int part1 = Integer.parseInt(listVersion[i]);
            int part2 = Integer.parseInt(verList[i]);
            if (part1 != part2) {
                result = part1 > part2;
                break;
            }
        }
        return result;
    }

    /**
     * A random UUID string is 36 characters with dashes at indexes 8, 13, 18 and 23. The five
     * substrings skip exactly those dashes and leave 32 hex characters.
     */
    private String getAdId() {
        //获取UUID
        String uuid = UUID.randomUUID().toString();
        //去掉UUID中的"-"
        return uuid.substring(0, 8) + uuid.substring(9, 13) + uuid.substring(14, 18) + uuid.substring(19, 23) + uuid.substring(24);
    }

    /**
     * 检查广告视频之后的回调
     */
    private void yjfCheckAdVideoCallback(String adPlatform, String hasAd, String adId, String errorMessage) {
        EmarLogger.i(TAG, "yjfCheckAdVideoCallback----adPlatform:" + adPlatform + ",hasAd:" + hasAd + ",adId:" + adId);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adPlatform", adPlatform);
            jsonObject.put("hasAd", hasAd);
            jsonObject.put("adId", adId);
            jsonObject.put("errorMessage", errorMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Results can come from the bridge thread or an SDK callback thread, so loadUrl is posted
        // to the WebView's thread. The JSON text is inserted as a JavaScript object literal
        // argument.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:yjfCheckAdVideoCallback(" + jsonObject.toString() + ")");
            }
        });
    }

    /**
     * 播放广告视频
     *
     * @param json {"adId":"..."}
     */
    @JavascriptInterface
    public void yjfPlayAdVideo(final String json) {
        // JavascriptInterface methods are not called on the UI thread, so parsing and the SDK show
        // calls are moved to it below.
        EmarLogger.i(TAG, "yjfPlayAdVideo------adId:" + json);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On parse failure adId stays "". That can match a freshly reset id, but the
                // loaded flags are still false then, so nothing is shown.
                String adId = "";
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    adId = jsonObject.getString("adId");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The platform is chosen by whichever current id equals the request. An unknown or
                // stale id matches neither branch and gets no callback.
                if (adId.equals(mGdtAdId)) {
                    if (null != rewardInstanceObj) {
                        // A gdt ad is shown at most once per load, because hasShown must still be
                        // false. A replay requires a new yjfCheckAdVideo and a new id.
                        if (mGdtLoaded && !hasGdtShown(rewardInstanceObj)) {
                            showGdtAD(rewardInstanceObj);
                        }
                    }
                } else if (adId.equals(mCsjAdId)) {
                    if (null != ttRewardVideoObj) {
                        // The csj branch checks only the loaded flag, not whether the ad has been
                        // shown.
                        if (mCsjLoaded) {
                            showCsjRewardVideo(mActivity, ttRewardVideoObj);
                        }
                    }
                }
            }
        });
    }


    /**
     * Asks the RewardVideoAD whether it has been shown, and returns false for a null ad or when
     * the reflective call fails.
     */
    private boolean hasGdtShown(Object rewardVideoAd) {
        if (rewardVideoAd == null) {
            return false;
        }
        try {
            Class<?> rewardVideoClass = Class.forName("com.qq.e.ads.rewardvideo.RewardVideoAD");
            Method method = rewardVideoClass.getMethod("hasShown");
            return (boolean) method.invoke(rewardVideoAd);
        } catch (Exception e) {
            e.printStackTrace();
            EmarLogger.e(TAG, "hasShown exception");
        }
        return false;
    }

    /**
     * Calls showAD reflectively; playback progress is reported only through
     * GdtRewardVideoADListenerHandle.
     */
    private void showGdtAD(Object rewardVideoAd) {
        if (rewardVideoAd == null) {
            return;
        }

        try {
            Class<?> rewardVideoClass = Class.forName("com.qq.e.ads.rewardvideo.RewardVideoAD");
            Method method = rewardVideoClass.getMethod("showAD");
            method.invoke(rewardVideoAd);
        } catch (Exception e) {
            e.printStackTrace();
            EmarLogger.e(TAG, "showAD exception");
        }

    }

    /**
     * Attaches a proxy interaction listener and then shows the ad in the given activity. The
     * listener goes on first so that events from the start of playback reach the page.
     */
    private void showCsjRewardVideo(Activity activity, Object rewardVideoAdObj) {
        try {
            Class<?> rewardVideoAdClass = Class.forName("com.bytedance.sdk.openadsdk.TTRewardVideoAd");
            Class<?> rewardAdInteractionListenerClass = Class.forName("com.bytedance.sdk.openadsdk.TTRewardVideoAd$RewardAdInteractionListener");
            //创建动态代理对象
            Object rewardAdInteractionListenerObjProxy = Proxy.newProxyInstance(
                    CsjProxy.class.getClassLoader(),//获取当前动态代理绑定的ClassLoader
                    new Class<?>[]{rewardAdInteractionListenerClass},//把目标类实现的接口索要绑定的代理接口
                    new CsjRewardAdInteractionListenerHandle() //调用处理器
            );
            //reward.setRewardAdInteractionListener(mRewardAdInteractionListener)
            Method setRewardAdInteractionListener = rewardVideoAdClass.getMethod("setRewardAdInteractionListener", rewardAdInteractionListenerClass);
            setRewardAdInteractionListener.invoke(rewardVideoAdObj, rewardAdInteractionListenerObjProxy);

            //reward.showRewardVideoAd
            Method showRewardVideoAd = rewardVideoAdClass.getMethod("showRewardVideoAd", Activity.class);
            showRewardVideoAd.invoke(rewardVideoAdObj, activity);
        } catch (Exception e) {
            e.printStackTrace();
            EmarLogger.e(TAG, "showRewardVideo error");
        }
    }

    /**
     * Turns csj playback events into yjfPlayAdVideoCallback statuses start, click, close, complete
     * and error, all tagged with the current mCsjAdId.
     */
    class CsjRewardAdInteractionListenerHandle implements InvocationHandler {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            switch (method.getName()) {
                case "onAdShow":
                    EmarLogger.i(TAG, "onAdShow");
                    yjfPlayAdVideoCallback(mCsjAdId, "start", "");
                    break;
                case "onAdVideoBarClick":
                    EmarLogger.i(TAG, "onAdVideoBarClick");
                    yjfPlayAdVideoCallback(mCsjAdId, "click", "");
                    break;
                case "onAdClose":
                    EmarLogger.i(TAG, "onAdClose");
                    yjfPlayAdVideoCallback(mCsjAdId, "close", "");
                    break;
                case "onVideoComplete":
                    EmarLogger.i(TAG, "onVideoComplete");
                    yjfPlayAdVideoCallback(mCsjAdId, "complete", "");
                    break;
                case "onVideoError":
                    EmarLogger.e(TAG, "onVideoError");
                    yjfPlayAdVideoCallback(mCsjAdId, "error", "error");
                    break;
                // Reward verification and skips are only logged and never reach the page.
                case "onRewardVerify":
                    EmarLogger.i(TAG, "onRewardVerify");
                    break;
                case "onSkippedVideo":
                    EmarLogger.i(TAG, "onSkippedVideo");
                    break;
            }
            return null;
        }
    }

    /**
     * 穿山甲loadRewardVideoAd方法回调处理
     */
    class CsjRewardVideoAdListenerHandle implements InvocationHandler {
        /**
         * Handles the csj load listener. onError reports "no" with the SDK code and message, and
         * onRewardVideoAdLoad stores the ad and reports "yes" with a new id. Every proxied call
         * returns null.
         */
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            switch (method.getName()) {
                case "onError":
                    int code = -1;
                    String message = "";
                    // Code and message are read only when at least two arguments arrive, otherwise
                    // they stay -1 and "". For example, arguments (40001, "x") produce the message
                    // "code:40001,msg:x".
                    if (args.length > 1) {
                        code = (int) args[0];
                        message = (String) args[1];
                    }
                    EmarLogger.e(TAG, "onError,i:" + code + ",s:" + message);
                    yjfCheckAdVideoCallback(CSJ, "no", mCsjAdId, "code:" + code + ",msg:" + message);
                    break;
                case "onRewardVideoCached":
                    EmarLogger.i(TAG, "onRewardVideoCached");
                    break;
                case "onRewardVideoAdLoad":
                    EmarLogger.i(TAG, "onRewardVideoAdLoad");
                    if (args.length > 0) {
                        ttRewardVideoObj = args[0];
                    }

                    // The flag and the new id are set before the callback, so a play request the
                    // page sends in reaction already matches and passes the loaded check.
                    mCsjLoaded = true;
                    mCsjAdId = getAdId();
                    yjfCheckAdVideoCallback(CSJ, "yes", mCsjAdId, "");
                    break;
            }
            return null;
        }
    }

    /**
     * Handles gdt load and playback events on one listener. Loading and errors drive the check
     * callback, and show, click, complete and close drive the play callback.
     */
    class GdtRewardVideoADListenerHandle implements InvocationHandler {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            switch (method.getName()) {
                case "onADLoad":
                    EmarLogger.i(TAG, "onADLoad");
                    mGdtLoaded = true;
                    mGdtAdId = getAdId();
                    yjfCheckAdVideoCallback(GDT, "yes", mGdtAdId, "");
                    break;
                case "onVideoCached":
                    EmarLogger.i(TAG, "onVideoCached");
                    break;
                case "onADShow":
                    EmarLogger.i(TAG, "onADShow");
                    yjfPlayAdVideoCallback(mGdtAdId, "start", "");
                    break;
                case "onADExpose":
                    EmarLogger.i(TAG, "onADExpose");
                    break;
                case "onReward":
                    EmarLogger.i(TAG, "onReward");
                    break;
                case "onADClick":
                    EmarLogger.i(TAG, "onADClick");
                    yjfPlayAdVideoCallback(mGdtAdId, "click", "");
                    break;
                case "onVideoComplete":
                    EmarLogger.i(TAG, "onVideoComplete");
                    yjfPlayAdVideoCallback(mGdtAdId, "complete", "");
                    break;
                case "onADClose":
                    EmarLogger.i(TAG, "onADClose");
                    yjfPlayAdVideoCallback(mGdtAdId, "close", "");
                    break;
                // The same onError serves both phases. While mGdtLoaded is false it is a load
                // failure reported as "no" to the check callback; after a load it is reported as
                // status "error" to the play callback, with text such as "onError, code: -1, msg:
                // " when no error object arrives.
                case "onError":
                    int errorCode = -1;
                    String errorMsg = "";
                    if (null != args && args.length > 0) {
                        Object error = args[0];
                        errorCode = getAdErrorCode(error);
                        errorMsg = getAdErrorMsg(error);
                    }
                    String errorMessage = String.format(Locale.getDefault(), "onError, code: %d, msg: %s", errorCode, errorMsg);
                    EmarLogger.e(TAG, errorMessage);
                    if (!mGdtLoaded) {
                        yjfCheckAdVideoCallback(GDT, "no", mGdtAdId, errorMessage);
                    } else {
                        yjfPlayAdVideoCallback(mGdtAdId, "error", errorMessage);
                    }
                    break;
            }
            return null;
        }
    }


    /**
     * Sends a status event for an ad id to the page's yjfPlayAdVideoCallback on the WebView's
     * thread, with the message left empty for non-error events.
     */
    private void yjfPlayAdVideoCallback(String adId, String status, String message) {
        EmarLogger.i(TAG, "yjfPlayAdVideoCallback------adId:" + adId + ",status:" + status + ",message:" + message);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adId", adId);
            jsonObject.put("status", status);
            jsonObject.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:yjfPlayAdVideoCallback(" + jsonObject.toString() + ")");
            }
        });
    }

    /**
     * 获取App信息
     */
    @JavascriptInterface
    public void yjfDetectEnv() {
        // Reports OS, app version, package name and fixed SDK name and version to the page's
        // yjfDetectEnvCallback.
        EmarLogger.i(TAG, "yjfDetectEnv");
        PackageManager pm = mActivity.getPackageManager();

        JSONObject json = new JSONObject();
        try {
            // This call comes first, so if it throws, none of the fields are put and the page
            // receives "{}".
            PackageInfo info = pm.getPackageInfo(mActivity.getPackageName(), 0);
            json.put("OS", "Android");
            json.put("appVersion", info.versionName);
            json.put("appPackageName", info.packageName);
            json.put("sdkVersion", "1.3.11");
            json.put("sdkName", "YJFSDK");
        } catch (Exception e) {
            e.printStackTrace();
        }

        final JSONObject finalJson = json;
        // The reply is sent on the UI thread because loadUrl cannot run on the bridge thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:yjfDetectEnvCallback(" + finalJson.toString() + ")");
            }
        });
    }

    /**
     * 新窗口打开内嵌网页
     *
     * @param json {"url":"..."}
     */
    @JavascriptInterface
    public void yjfOpenWebView(final String json) {
        // Parses the url on the UI thread and opens it in EmarWebActivity.
        EmarLogger.i(TAG, "yjfOpenWebView-----json:" + json);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String url = "";
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    url = jsonObject.getString("url");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A missing key, malformed JSON or an empty url leaves url empty, so nothing opens
                // and the page gets no reply.
                if (!TextUtils.isEmpty(url)) {
                    EmarWebActivity.startWeb(mActivity, url, false, false);
                }
            }
        });
    }


}
