/*
 * Gives JavaScript in the WebView methods to load and play rewarded video ads from two ad SDKs, to
 * read the app's environment and to open in-app web pages. The page first calls yjfCheckAdVideo
 * with a platform. The matching loader requests an ad and, on success, makes a random adId and
 * reports it through yjfCheckAdVideoCallback. The page then calls yjfPlayAdVideo with that adId,
 * and playback events come back through yjfPlayAdVideoCallback. Each platform keeps one current ad
 * with its loaded flag and adId, so a new check replaces the previous ad. Results reach the page
 * by loading javascript: URLs on the UI thread.
 */
package com.brasaren.gameapp.util;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.dranero.reward.util.EmarLogger;
import com.dranero.reward.view.EmarWebActivity;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5游戏调用原生接口，即原生接口
 */
public class NativeInterfaceForYjf {

     /**
      * Placement ids passed to each SDK's load request.
      */
     private final String GdtPosId = "YOUR_GDT_POS_ID";
     private final String CsjPosId = "YOUR_CSJ_POS_ID";

    private Activity mActivity;
    private WebView mWebView;

    private static final String TAG = "NativeInterface";
    private static final String GDT = "gdt";
    private static final String CSJ = "csj";

    /**
     * The loaded flag tells load errors from playback errors in the gdt onError, and it must be
     * true before yjfPlayAdVideo will show the ad.
     */
    private boolean mGdtLoaded;
    /**
     * Empty until a load succeeds. yjfPlayAdVideo compares the page's adId with this value to pick
     * the platform.
     */
    private String mGdtAdId;

    private RewardVideoAD rewardVideoAd;//广点通rewardVideoAd

    private TTAdManager mTTAdManager;
    private TTRewardVideoAd mTTRewardVideoAd;//穿山甲 rewardVideoAd

    /**
     * Same roles as the gdt flag and id, for the csj ad.
     */
    private boolean mCsjLoaded;
    private String mCsjAdId;

    public NativeInterfaceForYjf(Activity activity, WebView webView) {
        this.mActivity = activity;
        this.mWebView = webView;
    }

    /**
     * JavaScript interface methods are invoked on a WebView background thread, not the UI thread.
     * Params look like {"adPlatform":"gdt"}. Malformed JSON or an unknown value leaves nothing
     * matched, so no ad is loaded and the page gets no callback.
     */
    @JavascriptInterface
    public void yjfCheckAdVideo(String params) {
        String adPlatform = "";
        String logMessage = "yjfCheckAdVideo----adPlatform:" + params;
        try {
            JSONObject json = new JSONObject(params);
            adPlatform = json.getString("adPlatform");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (GDT.equals(adPlatform)) {
            checkGdt();
        } else if (CSJ.equals(adPlatform)) {
            checkCsj();
        }
    }

    private void checkGdt() {
        //初始化将各变量全部至空
        mGdtLoaded = false;
        // Both values are reset before each request, so until onADLoad fires the old id cannot be
        // played under this load.
        mGdtAdId = "";
        rewardVideoAd = new RewardVideoAD(mActivity, GdtPosId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                EmarLogger.i(TAG, "onADLoad");
                // The flag is set before anything else in the callback, so any later onError is
                // reported as a playback error and not as "no ad".
                mGdtLoaded = true;
                // A fresh id is made for each successful load, and the page must send it back to
                // play this ad.
                mGdtAdId = getAdId();
                yjfCheckAdVideoCallback(GDT, "yes", mGdtAdId, "");
            }

            @Override
            public void onVideoCached() {
                EmarLogger.i(TAG, "onVideoCached");
            }

            @Override
            public void onADShow() {
                EmarLogger.i(TAG, "onADShow");
                // Playback events reuse the adId issued at load time, so the page can match them
                // to its check result.
                yjfPlayAdVideoCallback(mGdtAdId, "start", "");
            }

            @Override
            public void onADExpose() {
                EmarLogger.i(TAG, "onADExpose");
            }

            @Override
            public void onReward() {
                EmarLogger.i(TAG, "onReward");
            }

            @Override
            public void onADClick() {
                EmarLogger.i(TAG, "onADClick");
                yjfPlayAdVideoCallback(mGdtAdId, "click", "");
            }

            @Override
            public void onVideoComplete() {
                EmarLogger.i(TAG, "onVideoComplete");
                yjfPlayAdVideoCallback(mGdtAdId, "complete", "");
            }

            @Override
            public void onADClose() {
                EmarLogger.i(TAG, "onADClose");
                yjfPlayAdVideoCallback(mGdtAdId, "close", "");
            }

            @Override
            public void onError(AdError adError) {
                EmarLogger.i(TAG, "onError:");
                // Before loading, an error means no ad is available, and it goes through the check
                // callback with code and message. After loading, it is a playback error and
                // carries the message only.
                if (!mGdtLoaded) {
                    yjfCheckAdVideoCallback(GDT, "no", mGdtAdId, "code:" + adError.getErrorCode() + ",msg:" + adError.getErrorMsg());
                } else {
                    yjfPlayAdVideoCallback(mGdtAdId, "error", adError.getErrorMsg());
                }
            }
        });
        // Loading is asynchronous; the result arrives through onADLoad or onError above.
        rewardVideoAd.loadAD();
    }

    /**
     * 穿山甲加载激励视频
     */
    private void checkCsj() {
        //初始化将各变量全部至空
        mCsjLoaded = false;
        mCsjAdId = "";
        // The ad manager is fetched on the first csj check and reused for later ones.
        if (mTTAdManager == null) {
            mTTAdManager = TTAdSdk.getAdManager();
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(CsjPosId)
                .setSupportDeepLink(true)
                //请求广告数量
                .setAdCount(1)
                //广告尺寸
                .setImageAcceptedSize(1080, 1920)
                //奖励的名称
                .setRewardName("金币")
                //奖励,一个奖励的数量
                .setRewardAmount(1)
                //这里用来标识您的用户
                .setUserID("")
                //竖屏
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        TTAdNative mTTAdNative = mTTAdManager.createAdNative(mActivity);
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // A load failure is reported as "no" with the adId as it stands, which the reset
                // above has cleared.
                yjfCheckAdVideoCallback(CSJ, "no", mCsjAdId, "code:" + i + ",msg:" + s);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The ad object is kept so yjfPlayAdVideo can attach its listener and show it
                // later.
                mTTRewardVideoAd = ad;
                //广告可以显示
                mCsjLoaded = true;
                mCsjAdId = getAdId();
                yjfCheckAdVideoCallback(CSJ, "yes", mCsjAdId, "");
            }

            @Override
            public void onRewardVideoCached() {

            }
        });
    }

    /**
     * 获取随机唯一id
     */
    private String getAdId() {
        String adId = UUID.randomUUID().toString();
        // Drops the four hyphens of the UUID's 8-4-4-4-12 layout, leaving 32 hex characters. For
        // example, 123e4567-e89b-12d3-a456-426614174000 becomes 123e4567e89b12d3a456426614174000.
        adId = adId.substring(0, 8) + adId.substring(9, 13) + adId.substring(14, 18) + adId.substring(19, 23) + adId.substring(24);
        return adId;
    }

    /**
     * 脚本初始化后调用原生接口yjfCheckAdVideo的结果回调接口
     *
     * @param adPlatform gdt：广点通，csj：穿山甲
     * @param hasAd      yes：有广告，no：无广告
     * @param adId       广告唯一标识id
     * @param errorMessage      hasAd为no时表示无广告的原因（成功返回的时候为空字符串）
     */
    private void yjfCheckAdVideoCallback(String adPlatform, String hasAd, String adId, String errorMessage) {
        Log.i(TAG, "yjfCheckAdVideoCallback----adPlatform:" + adPlatform + ",hasAd:" + hasAd + ",adId:" + adId);
        // The page receives an object with the keys adPlatform, hasAd, adId and errorMessage.
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adPlatform", adPlatform);
            jsonObject.put("hasAd", hasAd);
            jsonObject.put("adId", adId);
            jsonObject.put("errorMessage", errorMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // post queues the call on the WebView's UI thread, where WebView methods must be called.
        // The check callbacks can be reached from the bridge thread through checkCsj.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // The JSON text is spliced in as the argument, so the page's global function
                // receives an object literal, for example
                // yjfCheckAdVideoCallback({"adPlatform":"csj","hasAd":"yes",...}).
                mWebView.loadUrl("javascript:yjfCheckAdVideoCallback(" + jsonObject.toString() + ")");
            }
        });
    }

    /**
     * 触发播放激励视频广告
     *
     * @param params 结构：{adId: adId}
     */
    @JavascriptInterface
    public void yjfPlayAdVideo(final String params) {
        Log.i(TAG, "yjfPlayAdVideo------adId:" + params);
        // The whole dispatch runs on the UI thread, including the reads of the shared ad fields
        // and the listener setup.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String adId = "";
                //解析参数，获取adId
                try {
                    JSONObject json = new JSONObject(params);
                    // A missing key or malformed JSON leaves adId empty. An adId that matches
                    // neither stored id is ignored, and the page gets no callback.
                    adId = json.getString("adId");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // gdt is checked first, and a match on either stored id decides the platform.
                if (adId.equals(mGdtAdId)) {
                    if (rewardVideoAd != null && mGdtLoaded && !rewardVideoAd.hasShown()) {//此判断确保需有广告并未曝光
                        //显示广告只能在UI线程调用
                        rewardVideoAd.showAD();
                    }
                } else if (adId.equals(mCsjAdId)) {
                    if (mTTRewardVideoAd != null && mCsjLoaded) {
                        // The csj listener is attached at play time, so its events report the
                        // mCsjAdId current when the ad is shown.
                        mTTRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                                yjfPlayAdVideoCallback(mCsjAdId, "start", "");
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                yjfPlayAdVideoCallback(mCsjAdId, "click", "");
                            }

                            @Override
                            public void onAdClose() {
                                yjfPlayAdVideoCallback(mCsjAdId, "close", "");
                            }

                            @Override
                            public void onVideoComplete() {
                                yjfPlayAdVideoCallback(mCsjAdId, "complete", "");
                            }

                            @Override
                            public void onVideoError() {
                                // This listener supplies no error detail, so the fixed message
                                // "error" is sent.
                                yjfPlayAdVideoCallback(mCsjAdId, "error", "error");
                            }

                            // Reward verification and skips are not forwarded to the page.
                            @Override
                            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String msg) {

                            }

                            @Override
                            public void onSkippedVideo() {

                            }
                        });
                        mTTRewardVideoAd.showRewardVideoAd(mActivity);
                    }
                }
            }
        });
    }

    /**
     * yjfPlayAdVideo接口返回广告播放各状态的回调
     *
     * @param adId    广告唯一标识id
     * @param status  start-播放开始，click-点击广告，close-广告被关闭，complete-广告完成，error-播放广告错误
     * @param message 可选，其它信息，包括错误信息等。
     */
    private void yjfPlayAdVideoCallback(String adId, String status, String message) {
        Log.i(TAG, "yjfPlayAdVideoCallback------adId:" + adId + ",status:" + status + ",message:" + message);
        // Playback events reach the page as an object with the keys adId, status and message.
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adId", adId);
            jsonObject.put("status", status);
            jsonObject.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Like the check callback, it is posted so loadUrl runs on the UI thread whichever thread
        // raised the SDK event.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:yjfPlayAdVideoCallback(" + jsonObject.toString() + ")");
            }
        });
    }


    /**
     * 向h5返回客户端的系统、版本号和包名
     */
    @JavascriptInterface
    public void yjfDetectEnv() {
        // If getPackageInfo throws, no fields are set, and the page still gets a callback with an
        // empty object.
        PackageManager packageManager = mActivity.getPackageManager();
        final JSONObject json = new JSONObject();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(mActivity.getPackageName(), 0);
            json.put("OS", "Android");
            json.put("appVersion", packageInfo.versionName);
            json.put("appPackageName", packageInfo.packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Switches to the UI thread through the Activity instead of WebView.post, because loadUrl
        // must not run on the bridge thread this method is called on.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:yjfDetectEnvCallback(" + json.toString() + ")");
            }
        });
    }

    /**
     * 打开页面接口：openWebView
     *
     * @param params 结构：{url:url}
     */
    @JavascriptInterface
    public void yjfOpenWebView(String params) {
        // Params look like {"url":"..."}. A missing key or malformed JSON leaves url empty.
        String url = "";
        try {
            JSONObject json = new JSONObject(params);
            url = json.getString("url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only a non-empty url opens the in-app web page; otherwise the call is silently ignored.
        if (!TextUtils.isEmpty(url)) {
            //跳转到应用内web页面
            EmarWebActivity.startWeb(mActivity, url, false, true);
        }
    }
}
