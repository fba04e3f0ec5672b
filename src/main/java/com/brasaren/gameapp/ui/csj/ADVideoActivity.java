/*
 * Shows one rewarded video ad, chosen by the integer "adName" and the code id passed in the
 * launching Intent, and finishes with RESULT_OK once the ad reports completion or is closed.
 * onCreate routes to one loader per ad SDK, and each loader registers listeners that either show
 * the ad as soon as it has loaded or fall back to onLoadError. onLoadError is the shared fallback.
 * It reveals the hidden container and plays a promotional video with a countdown, and finishes
 * when the video ends, the countdown runs out or the close button is tapped. The flags adLoaded,
 * isVideo and isReturn are shared between the RewardVideoAD listener and onBackPressed. onDestroy
 * detaches EventBus, the SDK callbacks, the video and pending Handler work.
 */
package com.brasaren.gameapp.ui.csj;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.game.sdk.log.T;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;
import com.xunmeng.xmads.XmAdsManager;
import com.xunmeng.xmads.adbean.XMAdHolder;
import com.xunmeng.xmads.callback.AdModel;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.advertis.utils.TuiAdUtils;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.ui.cusview.CountDownView;
import com.brasaren.gameapp.update.UpdateGameAppVersionService;

import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ADVideoActivity extends ImmerseActivity {

    private static final String TAG = ADVideoActivity.class.getSimpleName()+"_adv";
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.video)
    VideoView video;
    private TuiAdUtils tuiAdUtils;
    /**
     * Used only on the RewardVideoAD path. It becomes true after a reward, click or completion
     * callback, and onADClose finishes the activity only while it is true.
     */
    private boolean isVideo = false;
    private TTAdNative mTTAdNative;
    private String mCodeId;
    private boolean mHasShowDownloadActive = false;
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Selects which SDK loader onCreate runs. It is -1 when the Intent carries no value, which
     * sends the activity straight to the fallback.
     */
    private int adName;
    /**
     * Stays empty unless loadTxAd ran; onBackPressed compares it with the marker set there to tell
     * whether that path is active.
     */
    private String video_type="";
    @BindView(R.id.circle_progress)
    CountDownView circleProgress;
    @BindView(R.id.rl_root)
    FrameLayout rlRoot;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    private WindSplashAD mWindSplashAD;
    private WindRewardedVideoAd windRewardedVideoAd;

    private RewardVideoAD rewardVideoAD;
    /**
     * Cleared just before RewardVideoAD.loadAD and set in onADLoad, so onBackPressed can tell
     * whether the ad has arrived yet.
     */
    private boolean adLoaded;
    private boolean isLoadAndShow = true;
    public RewardVideoAd mRewardVideoAd;
    private boolean isBindService;
    /**
     * Set by onBackPressed when the user leaves before the RewardVideoAD load finishes, so a late
     * onADLoad does not show the ad.
     */
    private boolean isReturn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_activity);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // The fallback container stays hidden while an SDK ad is attempted; only onLoadError makes
        // it visible.
        rlRoot.setVisibility(View.GONE);

        Intent intent = getIntent();
        adName = intent.getIntExtra("adName", -1);
        mCodeId = getIntent().getStringExtra("codeId");
        // Values 5 and 6 share one loader, which tells them apart by reading adName again.
        switch (adName) {
            // No loader runs for these values, so the screen stays with the fallback hidden and
            // nothing is shown here.
            case 1:
            case 3:
            case 9:
                break;
            case 2:
                //GDT广告
                loadTxAd(mCodeId);
                break;
            case 5:
            case 6:
                // The loading dialog is shown only on this path; the XmAdsManager callbacks or
                // onLoadError hide it again.
                showLoading("加载中,请稍后");
                loadKsOrXmAd();
                break;
            case 8:
                //百度广告
                loadBdAd(mCodeId);
                break;
            case 10:
                loadSigmobAd(mCodeId);
                break;
            // Any other value, including the -1 default, goes straight to the fallback video.
            default:
                onLoadError();
                break;
        }
    }

    private void loadSigmobAd(String mCodeId) {
        Log.e("------------------", "codeid = " + mCodeId);

        windRewardedVideoAd = WindRewardedVideoAd.sharedInstance();

        // Only the placement id is filled in; the same request object is reused later for isReady
        // and show.
        WindRewardAdRequest request  = new WindRewardAdRequest(mCodeId, null, null);

        windRewardedVideoAd.loadAd((Activity) mContext, request);

        windRewardedVideoAd.setWindRewardedVideoAdListener(new WindRewardedVideoAdListener() {
            @Override
            public void onVideoAdLoadSuccess(String s) {
                try {
                    // Shows only when the SDK reports the placement ready. If it is not ready,
                    // nothing is shown and no fallback runs.
                    if (windRewardedVideoAd.isReady(request.getPlacementId())) {
                        windRewardedVideoAd.show((Activity) mContext, request);
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onVideoAdPreLoadSuccess(String placementId) {
            }

            @Override
            public void onVideoAdPreLoadFail(String placementId) {
            }

            @Override
            public void onVideoAdPlayStart(String placementId) {
            }

            @Override
            public void onVideoAdPlayEnd(String placementId) {
            }

            @Override
            public void onVideoAdPlayError(WindAdError adError, String placementId) {
                Log.i(TAG, "onError, adError placementId = " + placementId + " msg = "
                        + adError.getMessage());
                onLoadError();
            }

            @Override
            public void onVideoAdClosed(WindRewardInfo windRewardInfo, String s) {
                // Both branches set RESULT_OK and finish, so closing early counts the same as a
                // completed view.
                if (windRewardInfo.isComplete()) {
                    Log.i(TAG, "onVideoComplete");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Log.i(TAG, "onADClose");
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onVideoAdLoadError(WindAdError adError, String placementId) {
                Log.i(TAG, "onError, adError placementId = " + placementId + " msg = "
                        + adError.getMessage());
                onLoadError();
            }

            @Override
            public void onVideoAdClicked(String placementId) {

            }
        });
    }

    private void loadBdAd(String mCodeId) {
        // Shown only after onVideoDownloadSuccess, so the video is played once its download is
        // done rather than straight after load.
        mRewardVideoAd = new RewardVideoAd(this, mCodeId, new RewardVideoAd.RewardVideoAdListener() {

            @Override
            public void onAdShow() {
                Log.i(TAG, "onAdShow");
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "onAdClick");
            }

            @Override
            public void onAdClose(float playScale) {
                Log.i(TAG, "onAdClose" + playScale);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onAdFailed(String reason) {
                Log.i(TAG, reason);
                // Hops to the UI thread because onLoadError changes view visibility and starts a
                // VideoView.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onLoadError();
                    }
                });
            }

            @Override
            public void onVideoDownloadSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // mRewardVideoAd is assigned from the constructor before load() is called,
                        // so it is normally set when this runs. The toast covers the case where it
                        // is not.
                        if (mRewardVideoAd != null) {
                            mRewardVideoAd.show();
                        } else {
                            Toast.makeText(ADVideoActivity.this, "请成功加载后在进行广告展示！", Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                });
            }

            @Override
            public void onVideoDownloadFailed() {
                Log.i(TAG, "下载失败");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onLoadError();
                    }
                });
            }

            @Override
            public void playCompletion() {
                Log.i(TAG, "playCompletion");
                setResult(RESULT_OK);
                finish();
                Log.e(TAG, "Callback --> " + "rewardVideoAd complete");
            }
        }, true);

        // Loading starts only after the field is assigned, which is what lets the download-success
        // callback reach mRewardVideoAd.
        mRewardVideoAd.load();
    }

    private void loadKsOrXmAd() {
        // 5: ks channel, 6: xm channel
        switch (adName) {
            case 5:
                // The second argument picks the channel: "ks" for adName 5, an empty string for 6.
                XmAdsManager.getInstance().loadRewardVideoAds(mCodeId, "ks", ADVideoActivity.this, false, "xunxun", "ext");
                XmAdsManager.getInstance().setCallback(new AdModel.AdCallback() {
                    @Override
                    public void callResult(int type, String message, XMAdHolder bean) {
                        // Type 0 carries an event name and type 1 means failure; other types and
                        // messages are ignored until the ad loads.
                        switch (type) {
                            case 0:
                                switch (message) {
                                    case "onRewardVideoAdLoad":
                                        // On this branch adName is always 5, so the "ks" channel
                                        // is shown.
                                        switch (adName) {
                                            case 5:
                                                XmAdsManager.getInstance().showRewardVideoAds("ks", ADVideoActivity.this);
                                                // After show starts, later playback events go to the
                                                // shared callback field instead of this load-stage
                                                // listener.
                                                XmAdsManager.getInstance().setCallback(callback);
                                                break;
                                            case 6:
                                                XmAdsManager.getInstance().showRewardVideoAds("", ADVideoActivity.this);
                                                XmAdsManager.getInstance().setCallback(callback);
                                                break;
                                        }
                                        break;
                                }
                                break;
                            case 1:
                                onLoadError();
                                break;
                        }
                    }
                });
                break;
            case 6:
                XmAdsManager.getInstance().loadRewardVideoAds(mCodeId, "", ADVideoActivity.this, false, "xunxun", "ext");

                XmAdsManager.getInstance().setCallback(new AdModel.AdCallback() {
                    @Override
                    public void callResult(int type, String message, XMAdHolder bean) {
                        // Only the load event triggers show. Every other event is forwarded to the
                        // shared callback, so errors reach onLoadError and the loading dialog is
                        // hidden.
                        if (type == 0 && "onRewardVideoAdLoad".equals(message)) {
                            XmAdsManager.getInstance().showRewardVideoAds("", ADVideoActivity.this);
                            XmAdsManager.getInstance().setCallback(callback);
                        } else {
                            callback.callResult(type, message, bean);
                        }
                    }
                });

                break;
        }
    }

    private void loadTxAd(String mCodeId) {
        // Marks the RewardVideoAD path so onBackPressed can apply its early-leave result.
        video_type = "优亮汇";
        //GDT广告
        Log.i("@@@", "posIdEdt" + mCodeId);
        rewardVideoAD = new RewardVideoAD(this, mCodeId, new RewardVideoADListener() {
            @Override
            public void onADShow() {
                Log.e(TAG, "onADShow");
            }

            @Override
            public void onADExpose() {
                Log.e(TAG, "onADExpose");
            }

            @Override
            public void onReward() {
                Log.e(TAG, "onReward");
                isVideo = true;
            }

            @Override
            public void onADClick() {
                // The click URL is read from the ad's extras map only for logging.
                Map<String, Object> map = rewardVideoAD.getExts();
                String clickUrl = (String) map.get("clickUrl");
                Log.e(TAG, "onADClick clickUrl: " + clickUrl);
                isVideo = true;
            }

            @Override
            public void onVideoComplete() {
                Log.e(TAG, "onVideoComplete");
                setResult(RESULT_OK);
                // The result is set and finish is requested first; setting isVideo afterwards has
                // no effect on this outcome.
                finish();
                isVideo = true;
            }

            @Override
            public void onADClose() {
                Log.e(TAG, "onADClose");
                // Closing before any reward, click or completion leaves the activity open with no
                // result set here.
                if (isVideo) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onADLoad() {
                // 广告成功加载后，可以在此处进行广告的展示
                adLoaded = true;
                // The expire timestamp is on the elapsedRealtime clock, so adding
                // currentTimeMillis minus elapsedRealtime converts it to wall time. For example,
                // 1,000,000 + 80,000 - 50,000 gives 1,030,000, which is 30 s from now.
                long expireTime = System.currentTimeMillis() + rewardVideoAD.getExpireTimestamp() - SystemClock.elapsedRealtime();

                String message = "load ad success ! expireTime = " + new Date(expireTime);
                Log.e(TAG, "eCPMLevel = " + rewardVideoAD.getECPMLevel());
                // If the user already pressed back, the ad is loaded but never shown.
                if (!isReturn) {
                    if (adLoaded && rewardVideoAD != null) {
                        VideoAdValidity validity = rewardVideoAD.checkValidity();
                        // SHOWED and OVERDUE return early; NONE_CACHE and VALID both lead to
                        // showAD below.
                        switch (validity) {
                            case SHOWED:
                                Log.i(TAG, "此条广告已经展示过，请再次请求广告后进行广告展示！");
                                Log.i(TAG, "onClick: " + validity.getMessage());
                                // Returning here also skips the ad-type logging at the end of this
                                // callback.
                                return;
                            case OVERDUE:
                                Log.i(TAG, "激励视频广告已过期，请再次请求广告后进行广告展示！");
                                Log.i(TAG, "onClick: " + validity.getMessage());
                                return;
                            case NONE_CACHE:
                                Log.i(TAG, "广告素材未缓存成功");
                                // falls through: the ad is still shown
                            case VALID:
                                Log.i(TAG, "onClick: " + validity.getMessage());
                                break;
                            default:
                                break;
                        }
                        rewardVideoAD.showAD();
                    } else {
                        Log.i(TAG, "成功加载广告后再进行广告展示!");
                    }
                    // Reset after the show call, so only reward, click or completion callbacks
                    // that come after it can let onADClose finish.
                    isVideo = false;
                }
                // 0: video reward ad, 1: page reward ad
                if (rewardVideoAD.getRewardAdType() == 0) {
                    Log.d(TAG, "eCPMLevel = " + rewardVideoAD.getECPMLevel() + " ,video duration = "
                            + rewardVideoAD.getVideoDuration());
                } else if (rewardVideoAD.getRewardAdType() == 1) {
                    Log.d(TAG, "eCPMLevel = " + rewardVideoAD.getECPMLevel());
                }
            }

            @Override
            public void onVideoCached() {
                Log.e(TAG, "onVideoCached");
            }

            @Override
            public void onError(AdError error) {
                Log.e(TAG, "adError" + error.getErrorMsg());
                // Any load or play error from this SDK switches to the fallback video.
                onLoadError();
            }
        }, true);
        // Cleared after the listener exists but before loading, so a stale true cannot let
        // onBackPressed skip its early-leave handling.
        adLoaded = false;
        rewardVideoAD.loadAD();
        Log.e("测试视频广告", mCodeId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(String event) {

    }

    private void showAd() {
        if (adLoaded) {
            if (rewardVideoAD != null && !rewardVideoAD.hasShown()) {
                long currentTime = SystemClock.elapsedRealtime();
                boolean isExpired = currentTime >= rewardVideoAD.getExpireTimestamp() - 1000;
                if (isExpired) {
                    return;
                }
                rewardVideoAD.showAD(this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        if (windRewardedVideoAd != null) {
            // Detaches the listener from the shared WindRewardedVideoAd instance so its callbacks
            // stop reaching this finished activity.
            windRewardedVideoAd.setWindRewardedVideoAdListener(null);
        }
        // Passes null so XmAdsManager no longer holds a callback that points at this activity.
        XmAdsManager.getInstance().setCallback(null);
        if (video != null) {
            video.stopPlayback();
        }
        if (handler != null) {
            // Drops the pending close-button reveal. Nulling the field also makes onLoadError's
            // null check skip posting from then on.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Created when the activity object is constructed, on the main thread, and used only to delay
     * showing the close button.
     */
    Handler handler = new Handler();
    /**
     * Receives XmAdsManager playback events after the ad is shown, and also the events forwarded
     * by the adName 6 load listener.
     */
    private AdModel.AdCallback callback = new AdModel.AdCallback() {
        @Override
        public void callResult(int type, String message, XMAdHolder bean) {
            Log.e(TAG, message + "--" + type);
            // The loading dialog is hidden on every event, including ones the switch ignores.
            hideLoading();
            switch (type) {
                case 0:
                    switch (message) {
                        // Play end and page dismiss both finish with RESULT_OK; the flag is set
                        // after finish is requested.
                        case "onVideoPlayEnd":
                            setResult(RESULT_OK);
                            finish();
                            isVideo = true;
                            break;
                        case "onPageDismiss":
                            setResult(RESULT_OK);
                            finish();
                            break;
                    }
                    break;
                // Type 1 is treated as a failure and opens the fallback.
                case 1:
                    onLoadError();
                    break;
                // Type 2 handles the same end events as type 0, and its load event only hides the
                // loading dialog.
                case 2:
                    switch (message) {
                        case "onRewardVideoAdLoad":
                            hideLoading();
                            break;
                        case "onVideoPlayEnd":
                            setResult(RESULT_OK);
                            finish();
                            isVideo = true;
                            break;
                        case "onPageDismiss":
                            setResult(RESULT_OK);
                            finish();
                            break;
                    }
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Applies only on the RewardVideoAD path before onADLoad has fired. The result is -2, and
        // isReturn blocks a late show.
        if ((video_type.equals("优亮汇")) && !adLoaded) {
            setResult(-2);
            isReturn = true;
        }
        super.onBackPressed();

    }

    /**
     * The back key is consumed here and the default handling in super is skipped; all other keys
     * keep default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Fallback for every failed or unsupported ad: a full-screen promotional video with a delayed
     * close button. It is public and is reached from every SDK listener's error path.
     */
    public void onLoadError() {
        hideLoading();
        rlRoot.setVisibility(View.VISIBLE);
        if (handler != null) {
            // The close button appears only after 5000 ms. If the handler is already null, it
            // never appears and the video or countdown must end the activity.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ivClose.setVisibility(View.VISIBLE);
                }
            }, 5000);
        }

        // The click listener is attached right away, but it can only be tapped once the button
        // becomes visible.
        ivClose.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });

        // The loading dialog stays up until the video is prepared.
        showLoading("");
        video.setVideoURI(Uri.parse("http://static.example/strategy/video/003.mp4"));
        MediaController mediaController = new MediaController(this);
        // The MediaController is attached but hidden, so playback shows no on-screen controls.
        mediaController.setVisibility(View.GONE);
        video.setMediaController(mediaController);
        video.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a touch down while the video is playing starts the download service with
                // the url extra and shows a toast.
                if (event.getAction() == MotionEvent.ACTION_DOWN && video.isPlaying()) {
                    Intent intent = new Intent(mContext, UpdateGameAppVersionService.class);
                    intent.putExtra("url", "https://static.example/strategy/sm-app.apk");
                    startService(intent);
                    T.s(ADVideoActivity.this, "3699小游戏开始下载....");
                }
                // Returning false leaves the touch unconsumed, so other touch handling still runs.
                return false;
            }

        });
        // start is called before the listeners are set; preparation is asynchronous, and the
        // prepared listener below still receives the duration.
        video.start();
        video.setOnPreparedListener(mediaPlayer -> {
            hideLoading();
            // The duration is in milliseconds.
            int totalTime = mediaPlayer.getDuration();

            // Integer division truncates to whole seconds, so 15,500 ms gives a 15 s countdown.
            circleProgress.setCountdownTime(totalTime / 1000);
            circleProgress.startCountDown();
            circleProgress.setAddCountDownListener(() -> {
                setResult(RESULT_OK);
                finish();
            });
        });
        // Reaching the end of the video finishes the same way as the countdown or the close
        // button.
        video.setOnCompletionListener(iMediaPlayer -> {
            setResult(RESULT_OK);
            finish();
        });

        // On a playback error, a remote image is loaded into ivAd, with default_head_icon used if
        // that image also fails.
        video.setOnErrorListener((mediaPlayer, what, extra) -> {
            Glide.with(mContext)
                    .load("http://www.example/upload/20201201/5fc5dd1e0d695.png")
                    .error(R.drawable.default_head_icon)
                    .into(ivAd);
            // Returning false leaves the error unhandled, so VideoView applies its own default
            // error handling.
            return false;
        });
    }

    /*
     * Service和Activity之间通信，连接Activity和Service
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            //通过downloadBinder获取Service的实例
            UpdateGameAppVersionService.DownloadBinder downloadBinder = (UpdateGameAppVersionService.DownloadBinder) service;
            UpdateGameAppVersionService mUpdateGameAppVersionService = downloadBinder.getService();


            mUpdateGameAppVersionService.setOnProgressListener(new UpdateGameAppVersionService.OnProgressListener() {
                @Override
                public void progressListener(float progress) {
                    int size = (int) (progress * 100);
                    if (progress == 2) {
                        if (isBindService) {
                            unbindService(conn);
                            isBindService = false;
                        }
                    }
                }
            });


        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

}
