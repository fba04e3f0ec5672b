/*
 * Wraps a rewarded-video ad SDK that it reaches only through reflection, so these classes compile
 * and run without the SDK on the classpath. Any failed reflective step is logged and becomes a
 * no-op or a default result. init must succeed before loadRewardVideoAD or loadVideoADPre do
 * anything. A plain path builds a fresh ad object per request with RewardVideoADListenerHandle. A
 * cache path, turned on by setCacheEnable, preloads an object with
 * RewardVideoADListenerCacheHandle and shows it on a later play request. Both handlers update the
 * shared flags adLoaded, hasCache and currentADStatus, forward events to ListenerManager and
 * upload one log record per callback.
 */
package com.dranero.reward.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.dranero.reward.ADConfig;
import com.dranero.reward.bean.UploadInfoBean;
import com.dranero.reward.listener.ListenerManager;
import com.dranero.reward.util.ADUtils;
import com.dranero.reward.util.EmarLogger;
import com.dranero.reward.util.ShareUtils;
import com.dranero.reward.util.UniversalNetUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Locale;

/**
 * @Function: 广点通激励视频广告管理类
 */
public final class GdtProxy implements IManager {

    /**
     * Log tag passed to EmarLogger and Log. Its text differs from the class name, so log filters
     * must match this string.
     */
    private static final String TAG = "GdtManager";


    /**
     * Set by init only when the config has a non-empty app id. While it is null, both public load
     * methods return early.
     */
    private ADConfig mConfig;
    /**
     * Last context or activity passed in. showRewardVideoADCache and the retry runnable get no
     * context of their own and reuse this one.
     */
    private Context mContext;
    /**
     * Position id of the latest request. The retry task and the cache-show fallback load this id,
     * not prePosId.
     */
    private String mPosid;

    /**
     * True after an onADLoad from either listener and cleared by reset(). The plain path shows its
     * existing ad object only while this holds.
     */
    private boolean adLoaded = false;
    /**
     * Read on every loadRewardVideoAD call to choose the cache path or the plain path, so a change
     * takes effect on the next request.
     */
    private boolean cacheEnable = false;
    /**
     * Set only by the cache listener's onVideoCached. While true, loadVideoADPre skips reloading
     * and a non-play request on the cache path answers at once.
     */
    private boolean hasCache = false;

    /**
     * Reset to 0 only by loadVideoADPre, so every failure until the next preload call draws on the
     * same three retries.
     */
    private int requestCount = 0; //预加载失败后的重试次数，小于三次则重试
    /**
     * Play flag of the latest public request. It is written here and read only inside
     * loadRewardVideoAD.
     */
    private boolean mIsPlay;

    /**
     * Tags what started the current cache load, and the cache listener reads it to decide whether
     * to notify anyone. It is set to 1 by loadVideoADPre, 2 by a non-play request with no cache, 3
     * by the retry task and 4 by a play request on the cache path. It starts at 1.
     */
    private int currentADStatus = 1;

    /**
     * Preload position id. It is taken from the first loadVideoADPre call that finds it empty and
     * is not changed afterwards. The cache listener's onADClose preloads it again.
     */
    private String prePosId;
    /**
     * Becomes true only after the SDK initialisation calls return without an exception, and is
     * never cleared.
     */
    private boolean init = false;
    /**
     * Time of the last onADShow from either listener. The click, complete and close logs compute
     * elapsed seconds from it.
     */
    private long startTime;

    //普通的广告对象
    private Object rewardInstanceObj;
    //预加载的广告对象
    private Object rewardInstanceCacheObj;


    /**
     * 初始化广点通SDK
     *
     * @param context 上下文
     * @param appId   广点通appId
     */
    public void initGDT(Context context, String appId) {
        // Gets the SDK manager singleton through getInstance, then calls initWith(Context, String)
        // on it. init is set only after both calls return, so a missing class or method leaves it
        // false and later loads report failure instead of throwing.
        try {
            Class<?> gdtAdManagerClass = Class.forName("com.qq.e.comm.managers.GDTADManager");
            Method getInstanceMethod = gdtAdManagerClass.getMethod("getInstance");
            Object GDTADManagerObj = getInstanceMethod.invoke(null);
            Method initWithMethod = gdtAdManagerClass.getMethod("initWith",
                    Context.class, String.class);
            initWithMethod.invoke(GDTADManagerObj, context, appId);
            init = true;
            EmarLogger.i(TAG, "initGDT 成功");
        } catch (Exception e) {
            e.printStackTrace();
            EmarLogger.e(TAG, "initGDT exception");
        }
    }


    /**
     * 获取广告错误码
     *
     * @param adErrorObj 广点通广告错误对象
     */
    @SuppressWarnings("all")
    private int getAdErrorCode(Object adErrorObj) {
        // Calls getErrorCode on the SDK error object. It returns -1 when the call fails or the
        // result is not an Integer, which is the same default the onError handlers start from.
        try {
            Class<?> adErrorClass = Class.forName("com.qq.e.comm.util.AdError");
            Method getErrorCodeMethod = adErrorClass.getMethod("getErrorCode");
            Object errorCodeObj = getErrorCodeMethod.invoke(adErrorObj);
            if (errorCodeObj instanceof Integer) {
                return (int) errorCodeObj;
            }
        } catch (Exception e) {
            e.printStackTrace();
            EmarLogger.e(TAG, "getAdErrorCode exception");
        }
        return -1;
    }


    /**
     * 获取广告错误信息
     *
     * @param adErrorObj 广点通广告错误对象
     */
    @SuppressWarnings("all")
    private String getAdErrorMsg(Object adErrorObj) {
        // Calls getErrorMsg on the SDK error object. It returns an empty string when the call
        // fails or the result is not a String.
        try {
            Class<?> adErrorClass = Class.forName("com.qq.e.comm.util.AdError");
            Method getErrorMsgMethod = adErrorClass.getMethod("getErrorMsg");
            Object errorMsgObj = getErrorMsgMethod.invoke(adErrorObj);
            if (errorMsgObj instanceof String) {
                return (String) errorMsgObj;
            }
        } catch (Exception e) {
            e.printStackTrace();
            EmarLogger.e(TAG, "getAdErrorMsg exception");
        }
        return "";
    }


    /**
     * Calls loadAD on an SDK ad object and ignores a null object. Exceptions are only logged, so
     * the outcome reaches this class only through the listener callbacks.
     */
    @SuppressWarnings("all")
    private void loadVideoAD(Object ob) {
        if (null == ob) {
            return;
        }
        Method loadADMethod;
        try {
            Class<?> rewardVideoADClass = Class.forName("com.qq.e.ads.rewardvideo.RewardVideoAD");
            loadADMethod = rewardVideoADClass.getMethod("loadAD");
            loadADMethod.invoke(ob);
        } catch (Exception e) {
            e.printStackTrace();
            EmarLogger.e(TAG, "loadVideoAD exception");
        }
    }


    /**
     * Returns the SDK's hasShown result. A null object or a failed call yields false, which
     * callers read as not yet shown.
     */
    @SuppressWarnings("all")
    private boolean hasShown(Object ob) {
        if (null == ob) {
            return false;
        }
        Method loadADMethod;
        try {
            Class<?> rewardVideoADClass = Class.forName("com.qq.e.ads.rewardvideo.RewardVideoAD");
            loadADMethod = rewardVideoADClass.getMethod("hasShown");
            Object result = loadADMethod.invoke(ob);
            // The cast unboxes the result, so a null return throws, lands in the catch and gives
            // false.
            return (boolean) result;
        } catch (Exception e) {
            e.printStackTrace();
            EmarLogger.e(TAG, "hasShown exception");
        }
        return false;
    }


    /**
     * Calls showAD and reports nothing back. The listener's onADShow or onError tells the outcome.
     */
    @SuppressWarnings("all")
    private void showAD(Object ob) {
        if (null == ob) {
            return;
        }
        Method loadADMethod;
        try {
            Class<?> rewardVideoADClass = Class.forName("com.qq.e.ads.rewardvideo.RewardVideoAD");
            loadADMethod = rewardVideoADClass.getMethod("showAD");
            loadADMethod.invoke(ob);
        } catch (Exception e) {
            e.printStackTrace();
            EmarLogger.e(TAG, "showAD exception");
        }
    }

    /**
     * 重置广告加载和缓存状态
     */
    void reset() {
        // Every callback from onADShow onward in both listeners calls this. After an ad is shown,
        // clicked, finished, closed or fails, neither path treats any ad as ready and the next
        // request loads anew.
        adLoaded = false;
        hasCache = false;
    }


    @SuppressWarnings("all")
    @Override
    public void init(Context context, final ADConfig config) {
        // Without a non-empty app id the config is not stored. mConfig then stays null and later
        // load calls only log and return.
        if (null == config || TextUtils.isEmpty(config.getGdtAppId())) {
            return;
        }
        this.mConfig = config;
        // mConfig is stored even if initGDT then fails. In that case init stays false and load
        // requests post failure events.
        initGDT(context, config.getGdtAppId());
    }

    @Override
    public void setCacheEnable(boolean isCacheEnable) {
        this.cacheEnable = isCacheEnable;
    }


    /**
     * 加载或播放激励视频广告
     *
     * @param posId  广点通ID
     * @param isPlay 是否播放
     */
    @Override
    public void loadRewardVideoAD(final Activity activity, final String posId, final boolean isPlay) {
        // Returns with only a log when init never received a usable config. No listener event is
        // posted in this case.
        if (null == mConfig) {
            EmarLogger.e(TAG, "初始化参数为null");
            return;
        }
        // Posts a no-ad event with code 5 and a web event with code 0, and uploads a log with
        // status 11, so a waiting caller still gets an answer.
        if (!init) {
            EmarLogger.e(TAG, "广点通未成功初始化");
            ListenerManager.getInstance().postNoADEvent(1, 5);
            ListenerManager.getInstance().postWebEvent(1, 0);
            //广告播放日志
            UniversalNetUtil.uploadLog(new UploadInfoBean.Builder()
                    .setVideoDockingMedia(1)
                    .setClickTime(System.currentTimeMillis() + "")
                    .setVideoStatus(11)
                    .setSdkLogType(ADUtils.getADType(ADManager.getInstance().getCurrentAdType()))
                    .create());
            return;
        }
        // These fields are stored before branching because showRewardVideoADCache and the retry
        // task read mContext and mPosid later.
        mIsPlay = isPlay;
        mContext = activity;
        this.mPosid = posId;
        // A non-play request checks for an ad. With a cached video it answers at once with the
        // same events a successful load posts; otherwise it starts a load tagged 2 so the cache
        // listener reports the result. A play request is tagged 4 and either shows the cache or
        // reloads when the cache is unusable.
        if (cacheEnable) {
            if (!mIsPlay) {
                //有缓存时直接回调js有广告，无缓存时先加载
                if (hasCache) {
                    EmarLogger.i(TAG, "有缓存，回调js");
                    ListenerManager.getInstance().postNoADEvent(1, 0);
                    ListenerManager.getInstance().postWebEvent(1, 2);
                    UniversalNetUtil.get(ShareUtils.getString("lotteryUrl"));
                } else {
                    EmarLogger.i(TAG, "无缓存");
                    currentADStatus = 2;
                    loadRewardVideoADCache(activity, posId);
                }
            } else {
                currentADStatus = 4;
                showRewardVideoADCache();
            }
        } else {
            //普通的逻辑
            if (!mIsPlay) {
                // A non-play request drops the old object, so loadRewardVideoAD below always
                // builds and loads a fresh ad. A play request keeps it, so an ad that is loaded
                // and not yet shown is shown directly.
                this.adLoaded = false;
                rewardInstanceObj = null;
            }
            loadRewardVideoAD(activity, posId);
        }
    }


    /**
     * 加载激励视频
     *
     * @param context 上下文
     * @param posId   广点通posId
     */
    @SuppressWarnings("all")
    private void loadRewardVideoAD(Context context, final String posId) {
        if (null == mConfig) {
            EmarLogger.e(TAG, "初始化参数为null");
            return;
        }
        // Shows the existing ad only when it has loaded, exists and the SDK reports it unshown.
        // Otherwise a new object is built and only loaded, not shown; its onADLoad then notifies
        // the caller.
        if (adLoaded && null != rewardInstanceObj && !hasShown(rewardInstanceObj)) {
            showAD(rewardInstanceObj);
            return;
        }
        try {
            Class<?> rewardVideoADClass = Class.forName("com.qq.e.ads.rewardvideo.RewardVideoAD");
            Class<?> rewardVideoADListenerClass = Class.forName("com.qq.e.ads.rewardvideo.RewardVideoADListener");
            // A dynamic proxy implements the SDK listener interface at run time, since the
            // interface cannot be named at compile time. Each SDK callback reaches
            // RewardVideoADListenerHandle.invoke by method name.
            Object adListener = Proxy.newProxyInstance(GdtProxy.class.getClassLoader(),
                    new Class[]{rewardVideoADListenerClass}, new RewardVideoADListenerHandle());
            Constructor<?> constructed = rewardVideoADClass.getConstructor(Context.class,
                    String.class, rewardVideoADListenerClass);
            rewardInstanceObj = constructed.newInstance(context, posId, adListener);
        } catch (Exception e) {
            e.printStackTrace();
            EmarLogger.e(TAG, "loadRewardVideoAD init exception");
        }

        // Loading is asynchronous. A status-1 log record is uploaded right after the request is
        // issued, before any callback arrives.
        loadVideoAD(rewardInstanceObj);

        //广告播放日志
        UniversalNetUtil.uploadLog(new UploadInfoBean.Builder()
                .setVideoDockingMedia(1)
                .setClickTime(System.currentTimeMillis() + "")
                .setVideoStatus(1)
                .setSdkLogType(ADUtils.getADType(ADManager.getInstance().getCurrentAdType()))
                .create());
    }


    @SuppressWarnings("all")
    @Override
    public void loadVideoADPre(Context context, String prepareId) {
        // Same two guards as the public load method, but both return without posting any event,
        // since no caller is waiting on a preload.
        if (null == mConfig) {
            EmarLogger.e(TAG, "初始化参数为null");
            return;
        }
        if (!init) {
            EmarLogger.e(TAG, "广点通未成功初始化");
            return;
        }
        // A cached video that is ready makes this a no-op, so repeated preload calls do not
        // replace it.
        if (hasCache) {
            return;
        }
        // Only the first call sets prePosId; later calls change mPosid but still preload the first
        // id. Example: preloading "A" and later "B" loads "A" both times, while a retry after the
        // second call uses "B".
        if (TextUtils.isEmpty(prePosId)) {
            prePosId = prepareId;
        }
        mContext = context;
        mPosid = prepareId;
        // Starts a fresh budget of three retries and tags the load 1. The cache listener then
        // posts no caller event for this load's success or failure.
        requestCount = 0;
        currentADStatus = 1;
        loadRewardVideoADCache(context, prePosId);
    }


    /**
     * 展示预加载的广告，没有可用缓存时重新加载
     */
    private void showRewardVideoADCache() {
        // Reloads when there is no cache object, caching has not finished, or the SDK reports the
        // ad already shown. currentADStatus stays 4, so the reload's onADLoad posts nothing and
        // its onError reports failure without retrying.
        if (null == rewardInstanceCacheObj || !hasCache
                || hasShown(rewardInstanceCacheObj)) {
            loadRewardVideoADCache(mContext, mPosid);
        } else {
            showAD(rewardInstanceCacheObj);
        }
    }


    /**
     * 预加载广告
     *
     * @param context 上下文
     * @param posId   广点通posId
     */
    @SuppressWarnings("all")
    private void loadRewardVideoADCache(Context context, final String posId) {
        // Built the same way as in loadRewardVideoAD, but the object goes into
        // rewardInstanceCacheObj with the cache listener attached. Its callbacks therefore drive
        // hasCache and read currentADStatus.
        try {
            Class<?> rewardVideoADClass = Class.forName("com.qq.e.ads.rewardvideo.RewardVideoAD");
            Class<?> rewardVideoADListenerClass = Class.forName("com.qq.e.ads.rewardvideo.RewardVideoADListener");
            Object adListener = Proxy.newProxyInstance(GdtProxy.class.getClassLoader(),
                    new Class[]{rewardVideoADListenerClass}, new RewardVideoADListenerCacheHandle());
            Constructor<?> constructed = rewardVideoADClass.getConstructor(Context.class,
                    String.class, rewardVideoADListenerClass);
            rewardInstanceCacheObj = constructed.newInstance(context, posId, adListener);
        } catch (Exception e) {
            e.printStackTrace();
            EmarLogger.e(TAG, "loadRewardVideoADCache init exception");
        }
        loadVideoAD(rewardInstanceCacheObj);
        //广告播放日志
        UniversalNetUtil.uploadLog(new UploadInfoBean.Builder()
                .setVideoDockingMedia(1)
                .setVideoStatus(1)
                .setClickTime(System.currentTimeMillis() + "")
                .setSdkLogType(ADUtils.getADType(ADManager.getInstance().getCurrentAdType()))
                .create());
    }


    /**
     * 请求广点通广告次数
     */
    private void requestADTimes() {
        // Failures seen with counts 0, 1 and 2 each schedule a retry one second later and raise
        // the count. The fourth failure sees 3 and schedules nothing until loadVideoADPre resets
        // it. new Handler() binds to the calling thread's Looper, and this is called from the
        // cache listener's onError.
        if (requestCount < 3) {
            new Handler().postDelayed(loadADRunnable, 1000);
            requestCount++;
        }
    }


    /**
     * 重新拉取广告的任务
     */
    Runnable loadADRunnable = new Runnable() {
        @Override
        public void run() {
            // Tags retries with 3, so their success and failure stay silent to callers, while a
            // failed retry schedules the next one while the budget lasts. It reloads mPosid, the
            // id of the latest request.
            currentADStatus = 3;
            loadRewardVideoADCache(mContext, mPosid);
        }
    };


    /**
     * 广点通广告加载监听
     */
    class RewardVideoADListenerHandle implements InvocationHandler {
        /**
         * Handles callbacks for the plain ad object. It sets adLoaded and startTime and never sets
         * hasCache.
         */
        @SuppressWarnings("all")
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Dispatches on the SDK callback name. Names not listed are ignored, and null is
            // returned for every call. Uploaded log statuses run from 2 on load to 10 on error.
            switch (method.getName()) {
                case "onADLoad"://广告加载成功回调
                    EmarLogger.i(TAG, "onADLoad");
                    // Marks the plain ad as ready so a later play request shows it. It tells
                    // ListenerManager an ad is available, then requests the lottery URL stored
                    // under lotteryUrl.
                    adLoaded = true;
                    ListenerManager.getInstance().postNoADEvent(1, 0);
                    ListenerManager.getInstance().postWebEvent(1, 2);
                    //抽奖接口
                    UniversalNetUtil.get(ShareUtils.getString("lotteryUrl"));
                    //广告播放日志
                    UniversalNetUtil.uploadLog(new UploadInfoBean.Builder()
                            .setVideoDockingMedia(1)
                            .setClickTime(System.currentTimeMillis() + "")
                            .setVideoStatus(2)
                            .setSdkLogType(ADUtils.getADType(ADManager.getInstance().getCurrentAdType()))
                            .create());
                    break;
                // Only logged on this path, because plain-path readiness depends on adLoaded
                // rather than on this callback.
                case "onVideoCached"://视频素材缓存成功，可在此回调后进行广告展示
                    EmarLogger.i(TAG, "onVideoCached");
                    //广告播放日志
                    UniversalNetUtil.uploadLog(new UploadInfoBean.Builder()
                            .setVideoDockingMedia(1)
                            .setClickTime(System.currentTimeMillis() + "")
                            .setVideoStatus(3)
                            .setSdkLogType(ADUtils.getADType(ADManager.getInstance().getCurrentAdType()))
                            .create());
                    break;
                case "onADShow"://激励视频广告页面展示
                    EmarLogger.i(TAG, "onADShow");
                    // Records the start used by later duration fields. reset() follows so that a
                    // request during playback builds a new ad rather than reusing the one on
                    // screen. decodeGet then requests the stored adShowUrl.
                    startTime = System.currentTimeMillis();
                    ListenerManager.getInstance().postNoADEvent(1, 1);
                    reset();
                    //广告开始播放时
                    UniversalNetUtil.decodeGet(ShareUtils.getString("adShowUrl"));
                    //广告播放日志
                    UniversalNetUtil.uploadLog(new UploadInfoBean.Builder()
                            .setVideoDockingMedia(1)
                            .setClickTime(System.currentTimeMillis() + "")
                            .setVideoStatus(4)
                            .setSdkLogType(ADUtils.getADType(ADManager.getInstance().getCurrentAdType()))
                            .create());
                    break;
                case "onADExpose"://广告曝光回调
                    Log.i(TAG, "onADExpose");
                    UniversalNetUtil.uploadLog(new UploadInfoBean.Builder()
                            .setVideoPlayTime(System.currentTimeMillis() + "")
                            .setVideoDockingMedia(1)
                            .setVideoStatus(5)
                            .setClickTime(System.currentTimeMillis() + "")
                            .setSdkLogType(ADUtils.getADType(ADManager.getInstance().getCurrentAdType()))
                            .create());
                    break;
                case "onReward"://激励视频触发激励（观看视频大于一定时长或者视频播放完毕）
                    EmarLogger.i(TAG, "onReward");
                    // Posts no-ad event code 2 and web event code 3 and logs status 6.
                    reset();
                    ListenerManager.getInstance().postNoADEvent(1, 2);
                    ListenerManager.getInstance().postWebEvent(1, 3);
                    UniversalNetUtil.uploadLog(new UploadInfoBean.Builder()
                            .setVideoDockingMedia(1)
                            .setVideoStatus(6)
                            .setClickTime(System.currentTimeMillis() + "")
                            .setSdkLogType(ADUtils.getADType(ADManager.getInstance().getCurrentAdType()))
                            .create());
                    break;
                case "onADClick"://广告点击时回调
                    EmarLogger.i(TAG, "onADClick");
                    reset();
                    ListenerManager.getInstance().postNoADEvent(1, 6);
                    //广告点击
                    String adUrl = ShareUtils.getString("adUrl");
                    // Appends a millisecond timestamp to the stored click URL, using "&" when it
                    // already has a query. For example, "a?b=1" becomes "a?b=1&time=<ms>" and "a"
                    // becomes "a?time=<ms>".
                    UniversalNetUtil.get(adUrl + (adUrl.contains("?") ? "&" : "?") + "time=" + System.currentTimeMillis());
                    UniversalNetUtil.uploadLog(new UploadInfoBean.Builder()
                            .setVideoDockingMedia(1)
                            .setClickTime(System.currentTimeMillis() + "")
                            .setVideoStatus(7)
                            .setVideoDuration(String.valueOf((System.currentTimeMillis() - startTime) / 1000))
                            .setSdkLogType(ADUtils.getADType(ADManager.getInstance().getCurrentAdType()))
                            .create());
                    break;
                case "onVideoComplete"://视频播放完毕回调
                    EmarLogger.i(TAG, "onVideoComplete");
                    reset();
                    ListenerManager.getInstance().postNoADEvent(1, 3);
                    UniversalNetUtil.uploadLog(new UploadInfoBean.Builder()
                            .setVideoOverTime(System.currentTimeMillis() + "")
                            .setVideoDockingMedia(1)
                            .setVideoStatus(8)
                            .setVideoTotalTime(String.valueOf((System.currentTimeMillis() - startTime) / 1000))
                            .setClickTime(System.currentTimeMillis() + "")
                            .setSdkLogType(ADUtils.getADType(ADManager.getInstance().getCurrentAdType()))
                            .create());
                    break;
                case "onADClose"://激励视频页面关闭回调
                    EmarLogger.i(TAG, "onADClose");
                    reset();
                    ListenerManager.getInstance().postNoADEvent(1, 4);
                    // The close is posted to the web side with code 1 and logged with status 9 and
                    // the elapsed seconds.
                    ListenerManager.getInstance().postWebEvent(1, 1);
                    UniversalNetUtil.uploadLog(new UploadInfoBean.Builder()
                            .setVideoDockingMedia(1)
                            .setVideoStatus(9)
                            .setVideoDuration(String.valueOf((System.currentTimeMillis() - startTime) / 1000))
                            .setClickTime(System.currentTimeMillis() + "")
                            .setSdkLogType(ADUtils.getADType(ADManager.getInstance().getCurrentAdType()))
                            .create());
                    break;
                case "onError"://广告错误回调
                    // These defaults stand when the callback has no arguments or the error object
                    // cannot be read.
                    int errorCode = -1;
                    String errorMsg = "";
                    if (null != args && args.length > 0) {
                        Object adErrorObj = args[0];
                        errorCode = getAdErrorCode(adErrorObj);
                        errorMsg = getAdErrorMsg(adErrorObj);
                    }
                    EmarLogger.e(TAG, String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                            errorCode, errorMsg));
                    reset();
                    ListenerManager.getInstance().postNoADEvent(1, 7);
                    // Error code 5002 goes to the web side as 4, and every other code as 0. The
                    // upload then carries both code and message.
                    if (errorCode == 5002) {
                        ListenerManager.getInstance().postWebEvent(1, 4);
                    } else {
                        ListenerManager.getInstance().postWebEvent(1, 0);
                    }
                    UniversalNetUtil.uploadLog(new UploadInfoBean.Builder()
                            .setVideoDockingMedia(1)
                            .setVideoStatus(10)
                            .setVideoPlayError("code:" + errorCode + ",msg:" + errorMsg)
                            .setClickTime(System.currentTimeMillis() + "")
                            .setSdkLogType(ADUtils.getADType(ADManager.getInstance().getCurrentAdType()))
                            .create());
                    break;
            }
            return null;
        }
    }


    /**
     * 广点通广告预加载监听
     */
    class RewardVideoADListenerCacheHandle implements InvocationHandler {
        /**
         * Handles callbacks for the preloaded object. It differs from the plain handler in
         * onADLoad, onVideoCached, onADClose and onError, which read currentADStatus, set
         * hasCache, chain the next preload and schedule retries.
         */
        @SuppressWarnings("all")
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            switch (method.getName()) {
                case "onADLoad"://广告加载成功回调
                    EmarLogger.i(TAG, "onADLoad");
                    adLoaded = true;
                    // Only a load started by a non-play check (status 2) answers the caller here.
                    // Preloads (1), retries (3) and play fallbacks (4) only log.
                    if (currentADStatus == 2) {
                        ListenerManager.getInstance().postNoADEvent(1, 0);
                        ListenerManager.getInstance().postWebEvent(1, 2);
                        //抽奖接口
                        UniversalNetUtil.get(ShareUtils.getString("lotteryUrl"));
                    }
                    //广告播放日志
                    UniversalNetUtil.uploadLog(new UploadInfoBean.Builder()
                            .setVideoDockingMedia(1)
                            .setClickTime(System.currentTimeMillis() + "")
                            .setVideoStatus(2)
                            .setSdkLogType(ADUtils.getADType(ADManager.getInstance().getCurrentAdType()))
                            .create());
                    break;
                case "onVideoCached"://视频素材缓存成功，可在此回调后进行广告展示
                    EmarLogger.i(TAG, "onVideoCached");
                    // Sets the flag that the cache branch of loadRewardVideoAD and
                    // showRewardVideoADCache check. adLoaded alone does not make the cache usable.
                    hasCache = true;
                    //广告播放日志
                    UniversalNetUtil.uploadLog(new UploadInfoBean.Builder()
                            .setVideoDockingMedia(1)
                            .setClickTime(System.currentTimeMillis() + "")
                            .setVideoStatus(3)
                            .setSdkLogType(ADUtils.getADType(ADManager.getInstance().getCurrentAdType()))
                            .create());
                    break;
                case "onADShow"://激励视频广告页面展示
                    EmarLogger.i(TAG, "onADShow");
                    // Same show handling as the plain listener. reset() clears hasCache, so the
                    // shown ad is never offered again as cached.
                    startTime = System.currentTimeMillis();
                    ListenerManager.getInstance().postNoADEvent(1, 1);
                    reset();
                    //广告开始播放时
                    UniversalNetUtil.decodeGet(ShareUtils.getString("adShowUrl"));
                    //广告播放日志
                    UniversalNetUtil.uploadLog(new UploadInfoBean.Builder()
                            .setVideoDockingMedia(1)
                            .setClickTime(System.currentTimeMillis() + "")
                            .setVideoStatus(4)
                            .setSdkLogType(ADUtils.getADType(ADManager.getInstance().getCurrentAdType()))
                            .create());
                    break;
                case "onADExpose"://广告曝光回调
                    Log.i(TAG, "onADExpose");
                    UniversalNetUtil.uploadLog(new UploadInfoBean.Builder()
                            .setVideoPlayTime(System.currentTimeMillis() + "")
                            .setVideoDockingMedia(1)
                            .setVideoStatus(5)
                            .setClickTime(System.currentTimeMillis() + "")
                            .setSdkLogType(ADUtils.getADType(ADManager.getInstance().getCurrentAdType()))
                            .create());
                    break;
                case "onReward"://激励视频触发激励（观看视频大于一定时长或者视频播放完毕）
                    EmarLogger.i(TAG, "onReward");
                    reset();
                    ListenerManager.getInstance().postNoADEvent(1, 2);
                    ListenerManager.getInstance().postWebEvent(1, 3);
                    UniversalNetUtil.uploadLog(new UploadInfoBean.Builder()
                            .setVideoDockingMedia(1)
                            .setVideoStatus(6)
                            .setClickTime(System.currentTimeMillis() + "")
                            .setSdkLogType(ADUtils.getADType(ADManager.getInstance().getCurrentAdType()))
                            .create());
                    break;
                case "onADClick"://广告点击时回调
                    EmarLogger.i(TAG, "onADClick");
                    // Same click handling as the plain listener, including the timestamped URL
                    // request and the elapsed-seconds log.
                    reset();
                    ListenerManager.getInstance().postNoADEvent(1, 6);
                    //广告点击
                    String adUrl = ShareUtils.getString("adUrl");
                    UniversalNetUtil.get(adUrl + (adUrl.contains("?") ? "&" : "?") + "time=" + System.currentTimeMillis());
                    UniversalNetUtil.uploadLog(new UploadInfoBean.Builder()
                            .setVideoDockingMedia(1)
                            .setClickTime(System.currentTimeMillis() + "")
                            .setVideoStatus(7)
                            .setVideoDuration(String.valueOf((System.currentTimeMillis() - startTime) / 1000))
                            .setSdkLogType(ADUtils.getADType(ADManager.getInstance().getCurrentAdType()))
                            .create());
                    break;
                case "onVideoComplete"://视频播放完毕回调
                    EmarLogger.i(TAG, "onVideoComplete");
                    reset();
                    ListenerManager.getInstance().postNoADEvent(1, 3);
                    UniversalNetUtil.uploadLog(new UploadInfoBean.Builder()
                            .setVideoOverTime(System.currentTimeMillis() + "")
                            .setVideoDockingMedia(1)
                            .setVideoStatus(8)
                            .setVideoTotalTime(String.valueOf((System.currentTimeMillis() - startTime) / 1000))
                            .setClickTime(System.currentTimeMillis() + "")
                            .setSdkLogType(ADUtils.getADType(ADManager.getInstance().getCurrentAdType()))
                            .create());
                    break;
                case "onADClose"://激励视频页面关闭回调
                    EmarLogger.i(TAG, "onADClose");
                    reset();
                    ListenerManager.getInstance().postNoADEvent(1, 4);
                    ListenerManager.getInstance().postWebEvent(1, 1);
                    UniversalNetUtil.uploadLog(new UploadInfoBean.Builder()
                            .setVideoDockingMedia(1)
                            .setVideoStatus(9)
                            .setVideoDuration(String.valueOf((System.currentTimeMillis() - startTime) / 1000))
                            .setClickTime(System.currentTimeMillis() + "")
                            .setSdkLogType(ADUtils.getADType(ADManager.getInstance().getCurrentAdType()))
                            .create());
                    // reset() has just cleared hasCache, so this starts the next preload of
                    // prePosId right away, with a fresh retry budget and status 1.
                    loadVideoADPre(mContext, prePosId);
                    break;
                case "onError"://广告错误回调
                    int errorCode = -1;
                    String errorMsg = "";
                    if (null != args && args.length > 0) {
                        Object adErrorObj = args[0];
                        errorCode = getAdErrorCode(adErrorObj);
                        errorMsg = getAdErrorMsg(adErrorObj);
                    }
                    EmarLogger.e(TAG, String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                            errorCode, errorMsg));
                    reset();
                    // A load tagged 4 (a play request) is not retried automatically. Loads with
                    // any other tag retry while the shared budget lasts.
                    if (currentADStatus != 4) {
                        requestADTimes();
                    }
                    // Only loads a caller waits on (status 2 or 4) report failure, with the same
                    // 5002 mapping as the plain listener. Silent preloads and retries only log it.
                    if (currentADStatus == 2 || currentADStatus == 4) {
                        ListenerManager.getInstance().postNoADEvent(1, 7);
                        if (errorCode == 5002) {
                            ListenerManager.getInstance().postWebEvent(1, 4);
                        } else {
                            ListenerManager.getInstance().postWebEvent(1, 0);
                        }
                    }
                    UniversalNetUtil.uploadLog(new UploadInfoBean.Builder()
                            .setVideoDockingMedia(1)
                            .setVideoStatus(10)
                            .setVideoPlayError("code:" + errorCode + ",msg:" + errorMsg)
                            .setClickTime(System.currentTimeMillis() + "")
                            .setSdkLogType(ADUtils.getADType(ADManager.getInstance().getCurrentAdType()))
                            .create());
                    break;
            }
            return null;
        }
    }


}
