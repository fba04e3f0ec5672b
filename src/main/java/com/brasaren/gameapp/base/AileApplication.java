/*
 * Sets up the app process. attachBaseContext installs multidex, reflection unsealing and Tinker,
 * and records the attach time. onCreate then stores the static context and instance, counts
 * started activities, and runs initSdk and initBugly in that order. initSdk starts some ad,
 * analytics, push and login SDKs on the main thread and hands the rest to one background thread,
 * which also fills appInfos. Static fields hold the OAID, its support flag and an error code for
 * other code to read through the getters, and an instance map tracks installing APK records.
 */
package com.brasaren.gameapp.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.RequiresApi;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import cn.jpush.android.api.JPushInterface;

import com.apkfuns.logutils.LogUtils;
import com.baidu.mobads.MobadsPermissionSettings;
import com.baidu.mobads.action.BaiduAction;
import com.blankj.utilcode.util.AppUtils;
import com.caishi.murphy.sdk.MurphyNewsMobs;
import com.caishi.murphy.sdk.NewsSdkConfig;
import com.duoyou.task.openapi.DyAdApi;
import com.dranero.reward.manager.EmarAdManager;
import com.game.sdk.util.AppConfig;
import com.game.sdk.util.SPUtils;
import com.iBookStar.views.YmConfig;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.http.RequestQueue;
import com.kymjs.rxvolley.okhttp.OkHttpStack;
import com.lechuan.midunovel.view.FoxSDK;
import com.ledong.lib.leto.Leto;
import com.liang530.application.BaseApplication;
import com.mgc.leto.game.base.LetoCore;
import com.mgc.leto.game.base.trace.LetoTrace;
import com.pceggs.workwall.util.PceggsWallUtils;
import com.qq.e.comm.managers.GDTADManager;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.interfaces.BetaPatchListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.umeng.socialize.UMShareAPI;
import com.unicom.xiaowo.account.shield.UniAccountHelper;
import com.xianwan.sdklibrary.helper.XWAdSdk;
import com.dalteren.yunbao.YunBaoSdk;
import com.xunmeng.xmads.XmAdsManager;
import com.xunmeng.xmads.adbean.XMAvailableMode;
import com.brasaren.gameapp.model.InstallApkRecord;
import com.brasaren.gameapp.sharesdk.UShareUtils;
import com.brasaren.gameapp.util.WxLoginUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.weishu.reflection.Reflection;

import okhttp3.OkHttpClient;

public class AileApplication extends BaseApplication {
    private static final String TAG = "AileApplication";

    /**
     * Set in onCreate, so getAileApplication returns null before that.
     */
    private static AileApplication aileApplication;

    /**
     * Application context, set in onCreate before initSdk, which reads it directly in several SDK
     * calls and in webviewSetPath.
     */
    private static Context context;

    /**
     * Counts activities that are started but not yet stopped; it rises in onActivityStarted and
     * falls in onActivityStopped, so 0 means none is visible.
     */
    public static int mFinalCount;

    /**
     * Starts as an empty list and is replaced, not filled, by the background thread in initSdk;
     * volatile so other threads see the new list once it is assigned.
     */
    public static volatile List<AppUtils.AppInfo> appInfos = new ArrayList<>();

    /**
     * Kept until setOaid replaces it; getOaid hands it back unchanged.
     */
    private static String oaid = "";

    /**
     * Holds the last code passed to the two-argument setIsSupportOaid; getErrorCode returns it as
     * text, e.g. "0" before any such call.
     */
    private static int errorCode;

    /**
     * Stays true until one of the setIsSupportOaid overloads changes it.
     */
    private static boolean isSupportOaid = true;

    public static String getOaid() {
        return oaid;
    }

    public static void setOaid(String oaid) {
        AileApplication.oaid = oaid;
    }

    public static String getErrorCode() {
        return String.valueOf(errorCode);
    }

    public static boolean isSupportOaid() {
        return isSupportOaid;
    }

    /**
     * 设置是否支持oaid
     * @param supportUid
     */
    public static void setIsSupportOaid(boolean supportUid) {
        AileApplication.isSupportOaid = supportUid;
    }

    /**
     * 设置是否支持oaid及错误码
     * @param supportUid
     * @param code
     */
    public static void setIsSupportOaid(boolean supportUid, int code) {
        // Updates the flag and the code together, while the one-argument overload leaves errorCode
        // as it was.
        AileApplication.isSupportOaid = supportUid;
        AileApplication.errorCode = code;
    }

    /**
     * Map from a string key to install records; getInstallingApkList hands out this same map, so
     * changes made by callers are shared.
     */
    private Map<String, InstallApkRecord> installingApkList = new HashMap<>();
    @Override
    public void onCreate() {
        super.onCreate();

        // Both statics must be set before initSdk runs below, because initSdk and webviewSetPath
        // read the static context.
        context = getApplicationContext();
        aileApplication = this;
        // Only the started and stopped callbacks change state, which keeps mFinalCount equal to
        // the number of visible activities, e.g. A started gives 1, B started gives 2, A stopped
        // gives 1.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                mFinalCount++;
                // 如果mFinalCount ==1，说明是从后台到前台
                Log.w("onActivityStarted", mFinalCount + "");
                if (mFinalCount == 1) {
                    // 说明从后台回到了前台

                }

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                mFinalCount--;
                // 如果mFinalCount ==0，说明是前台到后台
                Log.w("onActivityStopped", mFinalCount + "");
                if (mFinalCount == 0) {
                    // 说明从前台回到了后台

                }

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
        // These permission flags are set before initSdk starts the ad SDKs.
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        MobadsPermissionSettings.setPermissionAppList(true);
        // SDK setup runs first; the Bugly patch flags and listener are only configured afterwards
        // in initBugly.
        initSdk();
        // 初始化补丁
        initBugly();
    }

    private void initBugly() {
        long start = System.currentTimeMillis();
        // Patches download and apply automatically, and the user is not prompted to restart.
        Beta.enableHotfix = true;
        Beta.canAutoDownloadPatch = true;
        Beta.canNotifyUserRestart = false;
        Beta.canAutoPatch = true;
        Beta.betaPatchListener = new BetaPatchListener() {

            //补丁下载地址
            @Override
            public void onPatchReceived(String patchFileUrl) {
                Log.e(TAG, "onPatchReceived: "+ "补丁下载地址" + patchFileUrl);
            }

            //补丁下载进度
            @Override
            public void onDownloadReceived(long savedLength, long totalLength) {
                // Percentage is savedLength*100/totalLength in long arithmetic, e.g. 512 of 2048
                // bytes gives 25; a zero total yields 0 instead of dividing by zero.
                Log.e(TAG, "onDownloadReceived: " + String.format(Locale.getDefault(),
                        "%s %d%%",
                        Beta.strNotificationDownloading,
                        (int) (totalLength == 0 ? 0 : savedLength * 100 / totalLength)));
            }

            //补丁下载成功
            @Override
            public void onDownloadSuccess(String msg) {
                Log.e(TAG, "onDownloadSuccess: " + "补丁下载成功" + msg);
                // Applies the downloaded patch straight from this callback.
                Beta.applyDownloadedPatch();
            }

            //补丁下载失败
            @Override
            public void onDownloadFailure(String msg) {
                Log.e(TAG, "onDownloadFailure: " + "补丁下载失败" + msg);
            }

            //补丁应用成功
            @Override
            public void onApplySuccess(String msg) {
                Log.e(TAG, "onApplySuccess: " + "补丁应用成功" + msg);
            }

            //补丁应用失败
            @Override
            public void onApplyFailure(String msg) {
                Log.e(TAG, "onApplyFailure: " + "补丁应用失败" + msg);
            }

            //补丁回滚
            @Override
            public void onPatchRollback() {
                Log.e(TAG, "onPatchRollback: " + "补丁回滚");
            }

        };
        // The third argument turns on Bugly debug mode.
        Bugly.init(this, "YOUR_BUGLY_APP_ID", true);
        long end = System.currentTimeMillis();
        // Logs how long the Bugly setup took, in milliseconds.
        Log.e("结束时间--->",(end-start)+"ms");

    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    protected void setStrictMode() {
        // Thread policy allows every operation, while the VM policy detects all checks and only
        // logs violations.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .permitAll()
                .build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectAll()
                .penaltyLog()
                .build());
    }

    @Override
    protected void initHttpConfig() {

    }

    public static AileApplication getAileApplication() {

        return aileApplication;
    }

    public Map<String, InstallApkRecord> getInstallingApkList() {
        return installingApkList;
    }

    public static Context getContext() {
        return context;
    }
    @Override
    public Class getLoginClass() {
        // Returns null, so no login activity class is supplied to the base class.
        return null;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate; multidex is installed right after the base context is attached, so
        // classes in secondary dex files can load for the calls that follow.
        super.attachBaseContext(base);
        MultiDex.install(this);
        Reflection.unseal(base);
        // Tinker is installed here, ahead of Bugly.init in onCreate.
        Beta.installTinker();
        // Stores the attach time in milliseconds under the key applicationAttachTime.
        SPUtils.put("applicationAttachTime",System.currentTimeMillis());
    }
   /**
    * Called first in initSdk, before MMKV and the other SDKs.
    */
   public void initBDSdk(){
        DyAdApi.getDyAdApi().init(getApplicationContext(),"YOUR_DY_APP_ID","YOUR_DY_APP_SECRET","",false);
        BaiduAction.setPrintLog(true); // 设置是否打印日志
        BaiduAction.init(this,11109,"YOUR_BAIDU_APP_SECRET"); // 初始化。传入（context, channel_id, app_secret）三个参数
        BaiduAction.setActivateInterval(this, 7); // 设置两次激活的最小时间间隔，单位为天
        BaiduAction.setPrivacyStatus(1); // 隐私权限
   }

    public void initSdk() {
        initBDSdk();
        //初始化MMkv
        MMKV.initialize(this);
        // Must run before any WebView is created in this process, because Android accepts a data
        // directory suffix only before the first WebView use.
        webviewSetPath(context);
        //初始化RxVolley
        String save = getApplicationContext().getFilesDir()
                .getAbsolutePath() + "/3699Game/http/" + "catch";
        // Cache directory under the app files dir, ending in /3699Game/http/catch; it is created
        // with its parents when absent, so the request queue has somewhere to store responses.
        File dir = new File(save);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The shared RxVolley queue sends requests through a new OkHttpClient and caches responses
        // in that directory.
        RequestQueue mRqBuilder = RequestQueue.newRequestQueue(dir, new OkHttpStack(new OkHttpClient()));
        RxVolley.setRequestQueue(mRqBuilder);

        //初始化Leto
        Leto.init(getApplicationContext(), "YOUR_LETO_APP_ID");
        LetoTrace.setDebugMode(false); //关闭调试模式
        /**
         * 关闭第三方提示
         */
        LetoCore.setThirdpartyToast(false);
        //广告模式设置 ks 为快手
        YunBaoSdk.getInstance().setAdMode("ks");
        //初始化XmAds
        XmAdsManager.getInstance().setDebug(true);
        XMAvailableMode xMAvailableMode = new XMAvailableMode(true, false, false);
        // The callback only logs the result code.
        XmAdsManager.getInstance().initApplication(context, "YOUR_XMADS_APP_ID", "3699游戏", xMAvailableMode, (xmAdsCode, s) -> {
            Log.e(TAG, "initApplication:" + xmAdsCode);
        });
        YunBaoSdk.getInstance().initApplication(this, "YOUR_YUNBAO_APP_KEY", "YOUR_YUNBAO_APP_ID", "company");
        // The timing below covers only the GDT and Sigmob startup.
        long start = System.currentTimeMillis();
        //广点通
        //this:application上下文   appId:从SDK申请应用获取的appId
        GDTADManager.getInstance().initWith(this, "YOUR_GDT_APP_ID");
        //Sigmob
        WindAds windAds = WindAds.sharedAds();
        windAds.startWithOptions(this, new WindAdOptions("YOUR_SIGMOB_APP_ID", "YOUR_SIGMOB_APP_KEY", false));
        long end = System.currentTimeMillis();
        Log.e(AileApplication.class.getName(),"毫秒 = "+(end-start));

        // Everything in this thread runs in parallel with the rest of initSdk and with initBugly,
        // so these SDKs and appInfos may not be ready when onCreate returns; inside the thread the
        // order is kept.
        new Thread(() -> {
            JPushInterface.setDebugMode(false);
            JPushInterface.init(this);
            WxLoginUtils.getInStance().initWx();
            FoxSDK.init(this);
            //初始化友盟
            UMConfigure.init(this, 1, null);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);;
            // 设置采用子进程采集
            UMConfigure.setProcessEvent(true);
            UShareUtils.getInstance().init();
            UMShareAPI.get(this);
            //注册到微信
            IWXAPI mWxApi = WXAPIFactory.createWXAPI(context, null);
            mWxApi.registerApp("YOUR_WX_APP_ID");
            PceggsWallUtils.init(this);
            Log.i("@@@",PceggsWallUtils.authoritiesLoc);
            MultiTypeInstaller.start();
            AppConfig.setContext(context);
            XWAdSdk.init(this, "YOUR_XW_APP_ID", "YOUR_XW_APP_SECRET");
            XWAdSdk.showLOG(false); //是否显示日志
            // 资讯SDK
            MurphyNewsMobs.init(this, new NewsSdkConfig.Builder()
                    .appId("YOUR_MURPHY_APP_ID")//from Murphy
                    .appSecret("YOUR_MURPHY_APP_SECRET")//from Murphy
                    .isDebug(false)
                    .build()
            );

            YmConfig.initNovel(getApplicationContext(),"YOUR_YM_APP_ID");

            LogUtils.getLogConfig()
                    .configAllowLog(false)
                    .configFormatTag("%d{HH:mm:ss:SSS} %t %c{-5}")
                    .configTagPrefix("3699")
                    .configShowBorders(true)
                    .configLevel(Log.WARN);
            // Last step of the thread: it swaps in the installed-app list in one assignment.
            appInfos = AppUtils.getAppsInfo();
        }).start();
        // Runs on the main thread right after the background thread is started.
        EmarAdManager.getInstance().init(this, "YOUR_EMAR_APP_ID").isLogSwitch(true);

        //联通账号认证
        UniAccountHelper.getInstance().init(context, "YOUR_UNI_APP_ID", "YOUR_UNI_APP_SECRET");
        UniAccountHelper.getInstance().setLogEnable(true);
        // Logs the device id and MAC from getTestDeviceInfo; either one prints null when its
        // lookup failed.
        Log.e("友盟获取信息","initSdk: "+ getTestDeviceInfo(context)[0]+"-----"+getTestDeviceInfo(context)[1]);
    }

    /**
     * 非主进程中为WebView设置数据目录后缀
     * @param context
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void webviewSetPath(Context context) {
        // Acts only on API 28 and above. The main process, whose name equals the package name,
        // keeps the default directory, while a process named <package>:remote gets that name as
        // its suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(context);
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * 获取进程号对应的进程名
     *
     * @param context
     * @return 进程名
     */
    private String getProcessName(Context context) {
        // Returns null for a null context, or when no running process has this pid.
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            // Finds the current process by its pid among the running app processes.
            if (process.pid == android.os.Process.myPid()) {
                return process.processName;
            }
        }
        return null;
    }

    /**
     * 获取集成测试设备信息
     * @param context
     * @return
     */
    public static  String[] getTestDeviceInfo(Context context){
        String[] deviceInfo = new String[2];
        // A null context gives an array of two nulls.
        if(context != null){
            // Any exception from the lookups is swallowed. Both entries are assigned only after
            // both calls succeed, so a failing MAC lookup also leaves the device id null.
            try{
                String device_id = DeviceConfig.getDeviceIdForGeneral(context);
                String mac = DeviceConfig.getMac(context);
                deviceInfo[0] = device_id;
                deviceInfo[1] = mac;
            }catch(Exception e){
            }
        }
        return deviceInfo;
    }
    /**
     * Reads the UMENG_CHANNEL meta-data entry from the manifest and turns any value into text,
     * e.g. an integer 100 becomes "100". A null context returns null, while a missing, null or
     * empty value or a lookup failure returns "Unknown".
     */
    public static String getChannelName(Context ctx) {
        if (ctx == null) {
            return null;
        }
        String channelName = null;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        Object channel = applicationInfo.metaData.get("UMENG_CHANNEL");
                        channelName = channel == null ? null : channel + "";
                    }
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return TextUtils.isEmpty(channelName) ? "Unknown" : channelName;
    }
}
