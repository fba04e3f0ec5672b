/*
 * Loads and shows one rewarded video ad, either from the Tencent ad SDK (RewardVideoAD, whose
 * callbacks land on this activity) or from the ByteDance ad SDK (TTAdNative with anonymous
 * listeners), then finishes. onCreate picks the network from a cached JSON config entry whose
 * place code matches the caller's video_id, or by a random split when there is no config or no
 * match. Placement ids come from video_id switches or from rotating counters persisted through
 * SPUtils, so each pick changes stored state. When the video counts as watched, RESULT_OK is set
 * and, for video_id "newPeople", a red-packet request is posted before finishing. The flags
 * isVideo, adLoaded and isReturn are shared between the load, show, close and back-press paths.
 */
package com.brasaren.gameapp.ui.csj;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdManagerFactory;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.util.SPUtils;
import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.model.HongBaoBean;
import com.brasaren.gameapp.model.VideoConfig;
import com.brasaren.gameapp.ui.withdraw.WithdrawalFirstActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.LoadingUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CsjRewardVideoActivity extends ImmerseActivity implements RewardVideoADListener {
    private String TxId;
    private static final String TAG = "RewardVideoActivity";
    /**
     * Created anew by each loadtxAd call. onADLoad, showAd and onADClick dereference it, so those
     * Tencent callbacks rely on loadtxAd having run first.
     */
    private RewardVideoAD rewardVideoAD;
    private boolean adLoaded;//广告是否加载完毕
    /**
     * Set in onVideoCached and reset in loadtxAd. showAd gates only on adLoaded, not on this flag.
     */
    private boolean videoCached;
    /**
     * Read from the "type" intent extra and defaults to 0 when the extra is absent.
     */
    private int type;
    /**
     * Placement code supplied by the caller. It is matched against config entries, drives the id
     * switches in getTxId and getCjsId, and selects the red-packet path. Those switches need it to
     * be non-null, because switching on a null String throws.
     */
    private String video_id;
    private String config;
    VideoConfig videoConfig;
    /**
     * Set by onBackPressed when back is pressed before the Tencent ad loads. A later onADLoad then
     * skips showing the ad.
     */
    private boolean isReturn;
    //----穿山甲

    // 竖版 demo
    private String mVerticalCodeId = "945235224";
    /**
     * Holds a ByteDance ad only between its load callback and the show call, and is cleared right
     * after showing.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Stays false in all the code here, so loadAd always builds the non-express slot.
     */
    private boolean mIsExpress = false; //是否请求模板广告
    private TTAdNative mTTAdNative;
    private boolean mHasShowDownloadActive = false;
    /**
     * Marks the video as earned. The ByteDance onVideoComplete sets it, as do the Tencent
     * onReward, onVideoComplete and onADClick. It decides whether a close ends the screen plainly
     * or with RESULT_OK and the optional reward request.
     */
    private boolean isVideo = false;
    /**
     * Names the network last requested. onBackPressed compares it to "优亮汇" to know whether the
     * Tencent load is still pending.
     */
    private String video_type = "";
    /**
     * ByteDance code ids. getCjsId maps them per video_id, and CDSJPOSIDTHREE is also the default
     * in getRandomCsjId.
     */
    private static final String CDSJPOSIDONE = "945400102";
    private static final String CDSJPOSIDTWO = "945400119";
    private static final String CDSJPOSIDTHREE = "945235224";
    private static final String CDSJPOSIDFOUR = "945400129";
    private static final String CDSJPOSIDFIVE = "945400125";
    private static final String CDSJPOSIDSIX = "945400115";
    private static final String CDSJPOSIDSEVEN = "945400089";
    private static final String CDSJPOSIDEIGHTVIDEO = "945400442";
    private static final String CDSJPOSIDNINEREAD = "945400456";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration is paired with the unregister in onDestroy. It is what makes
        // onMainEvent receive String events.
        EventBus.getDefault().register(this);
        // This preferences file holds the "video_config" JSON used below to choose a network per
        // placement.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("life36999", MODE_PRIVATE);
        TTAdManager ttAdManager = TTAdManagerFactory.getInstance(this);
        //---穿山甲权限
        TTAdManagerFactory.getInstance(this).requestPermissionIfNecessary(this);
        // mTTAdNative must exist before any loadAd call, because loadAd dereferences it. That is
        // why it is created before the network is chosen.
        mTTAdNative = ttAdManager.createAdNative(this);
        // Read but not used by the load paths shown here.
        type = getIntent().getIntExtra("type", 0);
        video_id = getIntent().getStringExtra("video_id");
        videoConfig = new VideoConfig();
        // Yields an empty string when nothing is cached, which sends control to the random branch.
        config = sharedPreferences.getString("video_config", "");
        boolean selectValue = false;
        if (TextUtils.isEmpty(config)) {
            // (int)(Math.random()*100) yields 0 to 99. The test "> 50" sends 51..99 (49 values) to
            // Tencent and 0..50 (51 values) to ByteDance. Either choice also advances the matching
            // rotating counter.
            int randomNumber = (int) (Math.random() * 100);
            if (randomNumber > 50) {
                loadtxAd(getRandomId());
            } else {
                loadAd(getRandomCsjId());
            }

        } else {
            // Parses the cached JSON into videoConfig. getData() and getMsg() are null-checked
            // before they are iterated.
            videoConfig.getGson(config);
            if (videoConfig.getData() != null && videoConfig.getData().getMsg() != null) {
                // The loop does not break on a match. If several entries share the same place
                // code, each one starts its own ad load.
                for (VideoConfig.Msg item : videoConfig.getData().getMsg()) {
                    if (item.getPlaceCode().equals(video_id)) {
                        String advertisType = item.getAdvertisType();
                        switch (advertisType) {
                            case "优亮汇":
                                selectValue = true;
                                loadtxAd(getTxId());
                                Log.i("@@@", "优亮汇广告1");
                                break;
                            case "穿山甲":
                                selectValue = true;
                                loadAd(getCjsId());
                                Log.i("@@@", "穿山甲广告");
                                break;
                            default:
                                // 未知类型按默认随机规则加载一次
                                selectValue = true;
                                defaultPlay();
                                break;
                        }
                    }
                }
            }
            // Reached when no config entry matched video_id. It uses the same 49/51 random split
            // as the empty-config case.
            if (!selectValue) {
                int randomNumber = (int) (Math.random() * 100);
                if (randomNumber > 50) {
                    loadtxAd(getRandomId());
                } else {
                    loadAd(getRandomCsjId());
                }
            }

        }


    }
    //执行默认的触发规则（优量汇与穿山甲随机各约一半）
    private void defaultPlay() {
        // Same split as onCreate: 51..99 picks Tencent with the FiveAd rotation, and 0..50 picks
        // ByteDance with the RecoveryNumber rotation.
        int randomNumber = (int) (Math.random() * 100);
        if (randomNumber > 50) {
            loadtxAd(getRandomId());
        } else {
            loadAd(getRandomCsjId());
        }
    }
    /**
     * Marks the request as ByteDance, builds the slot and requests asynchronously. In the load
     * callback it attaches the interaction and download listeners, shows the ad at once and drops
     * the reference. A load error finishes the activity.
     */
    private void loadAd(String codeId) {
        video_type = "穿山甲";
        AdSlot adSlot = null;
        // With mIsExpress false, the else slot is used. It carries a reward amount of 1 and the
        // logged-in member id from AppLoginControl.
        if (mIsExpress) {
            //个性化模板广告需要传入期望广告view的宽、高，单位dp，请传入实际需要的大小，
            //比如广告下方拼接logo与适配区域的高度等，防止过大导致案例代码的布局有问题，表现为：广告的大小已经超过了一半屏幕
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setRewardName("金币") //奖励的名称
                    .setRewardAmount(3)  //奖励的数量
                    //模板广告需要设置期望个性化模板广告的大小,单位dp,代码位是否属于个性化模板广告，请在穿山甲平台查看
                    .setExpressViewAcceptedSize(500, 500)
                    .setUserID("user123")//用户id
                    .setMediaExtra("media_extra") //附加参数
                    .setOrientation(TTAdConstant.VERTICAL) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                    .build();
        } else {
            //模板广告需要设置期望个性化模板广告的大小,单位dp,代码位是否属于个性化模板广告，请在穿山甲平台查看
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setNativeAdType(8)
                    .setExpressViewAcceptedSize(300, 300)
                    .setRewardName("金币") //奖励的名称
                    .setRewardAmount(1)  //奖励的数量
                    .setUserID(AppLoginControl.getMemId())//用户id
                    .setMediaExtra("media_extra") //附加参数
                    .setOrientation(TTAdConstant.VERTICAL)
                    .build();
        }
        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "Callback --> onError: " + code + ", " + String.valueOf(message));
                // Finishing without calling setResult leaves the caller with the platform default,
                // RESULT_CANCELED.
                finish();
            }

            @Override
            public void onRewardVideoCached() {
                Log.e(TAG, "Callback --> onRewardVideoCached");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "Callback --> onRewardVideoAdLoad");
                mttRewardVideoAd = ad;

                // Listeners are attached before showRewardVideoAd, so every callback of this
                // showing reaches them.
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.e(TAG, "Callback --> rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.e(TAG, "Callback --> rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        // When isVideo is already true, onVideoComplete has already finished the
                        // activity or started the reward request. A close then does nothing more.
                        // Otherwise a close before completion just finishes.
                        Log.e(TAG, "Callback --> rewardVideoAd close");
                        if (!isVideo) {
                            finish();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        isVideo = true;
                        // The result is set before any finish, so both the plain path and the
                        // reward path return RESULT_OK.
                        setResult(RESULT_OK);
                        if ("newPeople".equals(video_id)) {
                            LoadingUtils.getInstance(CsjRewardVideoActivity.this).showLoading();
                            String bindAlipay = (String) SPUtils.get("bind_alipay", "");
                            Gson gson = new Gson();
                            // Expects "bind_alipay" to hold a serialized HongBaoBean.DataBean. Its
                            // tai value is sent as taiNum together with the member id.
                            HongBaoBean.DataBean hongBaoBean = gson.fromJson(bindAlipay, HongBaoBean.DataBean.class);
                            Map<String, Object> params = new HashMap<>();
                            params.put("memId", AppLoginControl.getMemId());
                            params.put("taiNum", hongBaoBean.getTai());
                            HttpParam httpParam = new HttpParam(params);
                            // On success this hides the loader, shows a toast, posts a String
                            // event over EventBus, opens WithdrawalFirstActivity and finishes. On
                            // failure it finishes and hides the loader.
                            RxVolley.jsonPost("https://api.example/369GPM/new/getRedPacket", httpParam.getHttpParams(), new HttpCallbackUtil<HongBaoBean>(CsjRewardVideoActivity.this, HongBaoBean.class) {
                                @Override
                                public void onDataSuccess(HongBaoBean data) {
                                    LoadingUtils.getInstance(CsjRewardVideoActivity.this).hideLoading();
                                    ToastUtils.showShort("领取成功");
                                    EventBus.getDefault().post("每日红包领取成功");
                                    goActivity(WithdrawalFirstActivity.class, "");
                                    finish();
                                }

                                @Override
                                public void onFailure(String statusCode, String message) {
                                    super.onFailure(statusCode, message);
                                    finish();
                                    LoadingUtils.getInstance(CsjRewardVideoActivity.this).hideLoading();
                                }
                            });
                        } else {
                            // For other placements, the activity finishes as soon as playback
                            // completes, without waiting for the user to close the ad.
                            finish();
                        }
                        Log.e(TAG, "Callback --> rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "Callback --> rewardVideoAd error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // The verify flag is only logged. Whether the video is treated as earned
                        // depends on onVideoComplete, not on this callback.
                        String logString = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName;
                        Log.e(TAG, "Callback --> " + logString);
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(TAG, "Callback --> rewardVideoAd has onSkippedVideo");
                    }

                });
                // The download listener only logs progress and tracks mHasShowDownloadActive. It
                // never changes the result or finishes.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        // The flag turns true once per active download and goes back to false in
                        // onIdle.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d("DML", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);

                    }
                });
                mttRewardVideoAd.showRewardVideoAd(CsjRewardVideoActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                // Each loaded ByteDance ad is shown once. The listeners attached above keep
                // receiving callbacks after this reference is cleared.
                mttRewardVideoAd = null;
            }


        });
        // Logged right after the asynchronous request is issued, before any load callback runs.
        Log.e("测试视频广告csj", codeId);
    }

    private void loadtxAd(String TxId) {
        video_type = "优亮汇";
        // Marks the request as Tencent, which enables the back-press handling in onBackPressed.
        Log.i("@@@", "posIdEdt" + TxId);
        // 仅为推进轮换计数，返回值不使用
        String posId = getRandomId();
        // This activity is passed as the listener, so the RewardVideoADListener overrides below
        // receive every callback for this ad.
        rewardVideoAD = new RewardVideoAD(this, TxId, this, true);
        // Both flags are reset before loadAD, so stale values from an earlier ad cannot make
        // showAd run early.
        adLoaded = false;
        videoCached = false;
        rewardVideoAD.loadAD();
        Log.e("测试视频广告", TxId);

    }

    /**
     * Maps video_id to a Tencent placement. Unknown ids keep the initial default. "recovery",
     * "shortVideo01" and "book01" delegate to rotating getters, which advance their stored
     * counters on every call.
     */
    private String getTxId() {
        String posId = "6051627570075694";
        switch (video_id) {
            case "signIn":
                posId = "4041222500675954";
                break;
            case "video01":
                posId = "6051627570075694";//默认1
                break;
            case "video02":
                posId = "3061526550375843";//默认2
                break;
            case "video03":
                posId = "3041128590974818";//默认3
                break;
            case "video04":
                posId = "3041928550370839";//默认4
                break;
            case "video05":
                posId = "6041824530071961";//默认5
                break;
            case "recovery":
                posId = getRecovery();
                break;
            case "shortVideo01":
                posId = getVideo();
                break;
            case "book01":
                posId = getRead();
                break;
            default:
                break;
        }
        return posId;
    }

    /**
     * Cycles the persisted "ReadAd" counter through 1..5. It returns the id for the stored value
     * and stores the next one, wrapping 5 back to 1. For example, stored 3 returns the case-3 id
     * and stores 4. A stored 1 hits no case and returns the default id.
     */
    private String getRead() {
        int Number;
        String posId;
        Number = (int) SPUtils.get("ReadAd", 1);
        if (Number == 5) {
            SPUtils.put("ReadAd", 1);
        } else {
            SPUtils.put("ReadAd", Number + 1);
        }
        posId = "7081329541568693";//默认
        switch (Number) {
            case 2:
                posId = "3021825511061650";
                break;
            case 3:
                posId = "9041225551365518";
                break;
            case 4:
                posId = "6031524541360506";
                break;
            case 5:
                posId = "1051426501505072";
                break;
            default:
                break;
        }
        return posId;
    }

    /**
     * Same rotation over "KSVideoNumber" for 1..5. Values 1 to 4 have their own ids, and 5 falls
     * to the default before the counter wraps to 1.
     */
    private String getVideo() {
        int Number;
        String posId;
        Number = (int) SPUtils.get("KSVideoNumber", 1);
        if (Number == 5) {
            SPUtils.put("KSVideoNumber", 1);
        } else {
            SPUtils.put("KSVideoNumber", Number + 1);
        }
        posId = "9081828550696914";//默认
        switch (Number) {
            case 1:
                posId = "9081321571653844";
                break;
            case 2:
                posId = "8081727541450846";
                break;
            case 3:
                posId = "2061823531655819";
                break;
            case 4:
                posId = "4011327591050986";
                break;
            default:
                break;
        }
        return posId;
    }


    /**
     * ByteDance counterpart of getTxId. Unknown ids keep CDSJPOSIDONE, and "recovery" takes the
     * next id from the RecoveryNumber rotation.
     */
    private String getCjsId() {
        String posId = CDSJPOSIDONE;
        switch (video_id) {
            case "signIn":
                posId = CDSJPOSIDSEVEN;
                break;
            case "video01":
                posId = CDSJPOSIDONE;
                break;
            case "video02":
                posId = CDSJPOSIDSIX;
                break;
            case "video03":
                posId = CDSJPOSIDTWO;
                break;
            case "video04":
                posId = CDSJPOSIDFIVE;
                break;
            case "video05":
                posId = CDSJPOSIDFOUR;
                break;
            case "recovery":
                posId = getRandomCsjId();
                break;
            case "shortVideo01":
                posId = CDSJPOSIDEIGHTVIDEO;
                break;
            case "book01":
                posId = CDSJPOSIDNINEREAD;
                break;

            default:
                break;
        }
        return posId;
    }


    /**
     * Rotates the persisted "FiveAd" counter through 1..5, and every value has its own id. The
     * (Integer) cast requires SPUtils to return an Integer for this key; the default argument 1 is
     * used when the key is not yet stored.
     */
    private String getRandomId() {
        int times;
        String posId;
        times = (Integer) SPUtils.get("FiveAd", 1);
        if (times == 5) {
            SPUtils.put("FiveAd", 1);
        } else {
            SPUtils.put("FiveAd", times + 1);
        }
        posId = "6051627570075694";//默认1
        switch (times) {
            case 1:
                posId = "6051627570075694";//默认1
                break;
            case 2:
                posId = "3061526550375843";//默认2
                break;
            case 3:
                posId = "3041128590974818";//默认3
                break;
            case 4:
                posId = "3041928550370839";//默认4
                break;
            case 5:
                posId = "6041824530071961";//默认5
                break;
            default:
                break;
        }
        return posId;
    }

    /**
     * Cycles "RecoveryNumber" through 1..6. Values 2 to 5 map to their own ids, while 1 and 6 both
     * give CDSJPOSIDTHREE. Example: stored 6 is reset to 1 and returns CDSJPOSIDTHREE. The counter
     * is shared with getRecovery, so calling either one moves the other's position.
     */
    private String getRandomCsjId() {
        int Number;
        String posId;
        Number = (int) SPUtils.get("RecoveryNumber", 1);
        if (Number == 6) {
            SPUtils.put("RecoveryNumber", 1);
        } else {
            SPUtils.put("RecoveryNumber", Number + 1);
        }
        posId = CDSJPOSIDTHREE;//默认穿山甲1
        switch (Number) {
            case 1:
                posId = CDSJPOSIDTHREE;//默认穿山甲1
                break;
            case 2:
                posId = "945400255";
                break;
            case 3:
                posId = "945400256";
                break;
            case 4:
                posId = "945400257";
                break;
            case 5:
                posId = "945400258";
                break;
            default:
                break;
        }
        return posId;
    }

    /**
     * Uses the same "RecoveryNumber" counter as getRandomCsjId, cycling 1..6. Values 1 to 5 map to
     * their own Tencent ids, and 6 falls to the default id.
     */
    private String getRecovery() {
        int Number;
        String posId;
        Number = (int) SPUtils.get("RecoveryNumber", 1);
        if (Number == 6) {
            SPUtils.put("RecoveryNumber", 1);
        } else {
            SPUtils.put("RecoveryNumber", Number + 1);
        }
        posId = "2001025550276956";//默认
        switch (Number) {
            case 1:
                posId = "3061128540483856";
                break;
            case 2:
                posId = "5081020520087867";
                break;
            case 3:
                posId = "6031823590987848";
                break;
            case 4:
                posId = "7071221550882849";
                break;
            case 5:
                posId = "1031923530282970";
                break;

            default:
                break;
        }
        return posId;
    }

    /**
     * Builds a label from type: 1 for playable rewarded video, 2 for pure playable, and any other
     * value for a normal rewarded video.
     */
    private String getAdType(int type) {
        String str = "";
        if (type == 1)
            str = "Playable激励视频，type=" + type;
        else if (type == 2)
            str = "纯Playable，type=" + type;
        else
            str = "普通激励视频，type=" + type;
        return str;
    }

    /**
     * 展示广告
     */
    private void showAd() {
        //1、广告成功加载后调用showAD
        if (adLoaded) {
            //2、广告展示检查1：广告成功加载，此处也可以使用videoCached来实现视频预加载完成后再展示激励视频广告的逻辑
            if (rewardVideoAD != null && !rewardVideoAD.hasShown()) {
                //3、展示广告前先判断广告是否已经过期
                long delta = 1000;//给广告一点缓冲的时间，建议剩余时间大于1000毫秒时再调用show
                // getExpireTimestamp is compared with SystemClock.elapsedRealtime, so both are on
                // the elapsed-realtime clock. With expiry 60000 and now 59500, 59500 < 59000 is
                // false and nothing is shown. The ad is shown only while more than 1000 ms remain.
                if (SystemClock.elapsedRealtime() < (rewardVideoAD.getExpireTimestamp() - delta)) {
                    rewardVideoAD.showAD(this);
                }
            }
        }
    }

    /**
     * 激励视频广告加载回调
     */
    @Override
    public void onADLoad() {
        // Marks the ad as loaded before showAd checks adLoaded.
        adLoaded = true;
        long expireTimestamp = rewardVideoAD.getExpireTimestamp();
        // Converts the elapsed-realtime expiry into wall-clock time by adding the offset between
        // the two clocks. For example, wall 1,000,000, elapsed 500 and expiry 60,500 give
        // 1,060,000.
        Date date = new Date(System.currentTimeMillis() + expireTimestamp - SystemClock.elapsedRealtime());
        final String expireTime = "load ad success ! expireTime = " + date;
        Log.d(TAG, "eCPMLevel = " + rewardVideoAD.getECPMLevel());
        // Skips showing when the user already backed out during the load. isVideo is reset at show
        // time, so only this ad's reward callbacks can mark it earned.
        if (!isReturn) {
            showAd();
            isVideo = false;
        }

    }

    /**
     * 视频素材缓存成功回调
     */
    @Override
    public void onVideoCached() {
        // Only recorded. Showing is not delayed until the video is cached.
        videoCached = true;
        Log.i(TAG, "onVideoCached");
    }

    /**
     * 激励视频广告页面展示回调
     */
    @Override
    public void onADShow() {
        Log.i(TAG, "onADShow");
    }

    /**
     * 激励视频广告曝光回调
     */
    @Override
    public void onADExpose() {
        Log.i(TAG, "onADExpose");
    }

    /**
     * 激励视频触发激励回调
     */
    @Override
    public void onReward() {
        Log.i(TAG, "onReward");
        // Marks the reward as earned, so onADClose will set RESULT_OK.
        isVideo = true;
    }

    /**
     * 激励视频广告被点击回调
     */
    @Override
    public void onADClick() {
        // The click URL comes from the SDK's extras map and is only logged. A click also counts as
        // earned here.
        final String clkUrl = (String) rewardVideoAD.getExts().get("clickUrl");
        Log.i(TAG, "onADClick clickUrl: " + clkUrl);
        isVideo = true;
    }

    /**
     * 激励视频播放完毕回调
     */
    @Override
    public void onVideoComplete() {
        Log.i(TAG, "onVideoComplete");
        isVideo = true;
    }

    /**
     * 激励视频广告被关闭回调
     */
    @Override
    public void onADClose() {
        // Finishing is deferred to close time for Tencent ads. Unlike the ByteDance path, the
        // newPeople request here shows no loading indicator and posts no EventBus event.
        Log.i(TAG, "onADClose");
        if (isVideo) {
            setResult(RESULT_OK);
            if ("newPeople".equals(video_id)) {
                Log.i("@@@", "video_id,newPeople");
                String bindAlipay = (String) SPUtils.get("bind_alipay", "");
                Gson gson = new Gson();
                HongBaoBean.DataBean hongBaoBean = gson.fromJson(bindAlipay, HongBaoBean.DataBean.class);
                Map<String, Object> params = new HashMap<>();
                params.put("memId", AppLoginControl.getMemId());
                Log.i("@@@", "hongBaoBean.getTitanBean()" + hongBaoBean.getTai());
                params.put("taiNum", hongBaoBean.getTai());
                HttpParam httpParam = new HttpParam(params);
                RxVolley.jsonPost("https://api.example/369GPM/new/getRedPacket", httpParam.getHttpParams(), new HttpCallbackUtil<HongBaoBean>(this, HongBaoBean.class) {
                    @Override
                    public void onDataSuccess(HongBaoBean data) {
                        ToastUtils.showShort("领取成功");
                        goActivity(WithdrawalFirstActivity.class, "");
                        finish();
                    }

                    @Override
                    public void onFailure(String statusCode, String message) {
                        super.onFailure(statusCode, message);
                        finish();
                    }
                });
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * 广告显示失败
     * @param error 广告错误信息，包括错误码和错误信息
     */
    @Override
    public void onError(AdError error) {
        // Any Tencent load or show error ends the activity without setting a result.
        Log.i(TAG, "onError, adError=" + String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                error.getErrorCode(), error.getErrorMsg()));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Applies only while a Tencent ad is still loading. It returns result code -2 and sets
        // isReturn so a late onADLoad will not show the ad. Otherwise back behaves by default.
        if (video_type.equals("优亮汇") && !adLoaded) {
            setResult(-2);
            isReturn = true;
        }
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(final String event) {
        switch (event)

        {

            default:
        }
    }
}
