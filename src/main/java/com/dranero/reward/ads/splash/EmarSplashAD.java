/*
 * Shows a splash ad. Each loadAD overload checks the container, stores it with optional custom
 * material (a URL or a drawable resource), and then calls the inherited getADData. onGetADData
 * receives an ADInfoBean, inflates the splash layout, wires the click handlers, loads the entrance
 * image and adds the view to the container. Once the image arrives, it sets up the skip control
 * and starts a once-per-second countdown. The countdown runs on a single-thread scheduler but
 * posts every UI update and listener call to the main looper, and ending it by timeout, skip or ad
 * click reports onADDismissed. Outcomes are reported through onNoAd and uploadLog codes 3, 5, 6
 * and 7.
 */
package com.dranero.reward.ads.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranero.reward.ImageLoader.ImageLoader;
import com.dranero.reward.R;
import com.dranero.reward.ads.BaseAD;
import com.dranero.reward.bean.ADInfoBean;
import com.dranero.reward.error.EmarAdError;
import com.dranero.reward.manager.ADManager;
import com.dranero.reward.type.ADType;
import com.dranero.reward.util.ADUtils;
import com.dranero.reward.util.BitmapUtils;
import com.dranero.reward.util.EmarLogger;
import com.dranero.reward.util.ShareUtils;
import com.dranero.reward.view.ImageGifView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 开屏广告
 */

public final class EmarSplashAD extends BaseAD {

    private static final String TAG = "EmarSplashAD";
    private LinearLayout llJump;
    private TextView tvDefaultJump;
    private TextView tvTime;

    /**
     * Created only after the entrance image loads; null means no countdown has ever started, which
     * the skip handler checks to decide who reports the dismissal.
     */
    private ScheduledExecutorService service;
    /**
     * Tick counter, reset to 0 by startTimer and incremented on the scheduler thread.
     */
    private int count;
    private Context mContext;
    private String adId;
    private SplashADListener mListener;
    private ViewGroup mContainer;
    /**
     * Custom material shown under the ad unless open_temp is 1; an empty URL or a resource id of 0
     * means none, and a stored URL wins over a stored resource.
     */
    private String mCustomPicUrl;
    private int mCustomPicRes;

    /**
     * Passed to the click jump request; stays empty unless the four-argument constructor is used.
     */
    private String muserid = "";

    public EmarSplashAD(Context context, String adId, SplashADListener listener) {
        // On bad parameters every field stays null, the listener included, so later calls get a
        // null context and send no callbacks.
        if (context == null || TextUtils.isEmpty(adId)) {
            EmarLogger.e(String.format("SplashAD Constructor params error, adId=%s, context=%s", adId, context));
        } else {
            mContext = context;
            this.adId = adId;
            mListener = listener;
        }
    }

    public EmarSplashAD(Context context, String adId, final String userId, SplashADListener listener) {
        this(context, adId, listener);
        // Set even when the delegated constructor rejected its parameters.
        this.muserid = userId;
        ADManager.getInstance().setUserId(userId);
    }

    /**
     * 加载开屏广告,广告素材为默认
     *
     * @param container 广告容器
     */
    @Override
    public final void loadAD(ViewGroup container) {
        if (container == null) {
            EmarLogger.e("开屏广告容器为null");
            return;
        }
        // Only this overload requires a visible container; the two custom-material overloads
        // accept any visibility.
        if (container.getVisibility() != View.VISIBLE) {
            EmarLogger.e("开屏广告容器不可见");
            return;
        }

        mContainer = container;

        getADData(mContext, adId, ADType.AD_SPLASH, mListener);
    }

    /**
     * 加载开屏广告,广告素材为网络图片
     *
     * @param container    广告容器
     * @param customPicUrl 自定义图片url
     */
    public final void loadAD(ViewGroup container, String customPicUrl) {
        if (container == null) {
            EmarLogger.e("开屏广告container为null");
            return;
        }
        if (TextUtils.isEmpty(customPicUrl)) {
            EmarLogger.e("EmarSplashAD", "媒体图片为空");
            return;
        }

        mContainer = container;
        mCustomPicUrl = customPicUrl;

        getADData(mContext, adId, ADType.AD_SPLASH, mListener);
    }

    /**
     * 加载开屏广告,广告素材为指定图片资源
     *
     * @param container 广告容器
     * @param customPicRes 自定义图片资源id
     */
    public final void loadAD(ViewGroup container, @DrawableRes int customPicRes) {
        if (container == null) {
            EmarLogger.e("开屏广告container为null");
            return;
        }
        if (customPicRes == 0) {
            EmarLogger.e("EmarSplashAD", "媒体图片资源为0");
            return;
        }
        mContainer = container;
        mCustomPicRes = customPicRes;

        getADData(mContext, adId, ADType.AD_SPLASH, mListener);
    }

    @Override
    protected void onGetError() {

    }

    @Override
    protected void onGetADData(final ADInfoBean infoBean) {

        View inflateView = inflateView();
        // A failed inflate has already been logged with code 7 by inflateView, and no onNoAd is
        // sent.
        if (inflateView == null) {
            return;
        }

        try {
            ImageGifView imageView = inflateView.findViewById(R.id.emar_splash_iv);
            ImageView imLogo = inflateView.findViewById(R.id.emar_splash_iv_logo);

            llJump = inflateView.findViewById(R.id.emar_splash_ll_jump);
            tvDefaultJump = inflateView.findViewById(R.id.tv_splash_tv_default_jump);
            tvTime = inflateView.findViewById(R.id.emar_splash_tv_time);

            ImageGifView imgCustom = inflateView.findViewById(R.id.emar_splash_iv_custom_pic);

            String logoUrl = ShareUtils.getString("logoUrlBg");
            if (!TextUtils.isEmpty(logoUrl)) {
                ADManager.getInstance().getImageLoader().loadImage(imLogo, logoUrl, null);
            }

            // The countdown is ended first, which fires onADDismissed if it was running. Then,
            // only when ADUtils allows a click, the landing jump is requested, onADClick is
            // reported and code 6 is logged.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    cancelTimer();

                    if (!ADUtils.isClickEnable()) {
                        return;
                    }

                    getActivityInfoJump(mContext, adId, ADType.AD_SPLASH, muserid, mListener);

                    if (mListener != null) {
                        mListener.onADClick();
                    }

                    uploadLog(ADType.AD_SPLASH, 6);
                }
            });

            llJump.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Captured before cancelTimer, because cancelTimer reports the dismissal only
                    // when it stops a running timer; if no timer was ever created, the dismissal
                    // is reported here instead. A timer that already finished leaves both paths
                    // silent.
                    boolean timerStarted = service != null;

                    cancelTimer();

                    if (!timerStarted && mListener != null) {
                        mListener.onADDismissed();
                    }
                }
            });

            imgCustom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //阻止父布局点击事件向下传递
                }
            });

            // An empty entrance image counts as no ad: onNoAd with code 11 and log 7 are sent, yet
            // the inflated view is still added to the container below.
            if (TextUtils.isEmpty(infoBean.getAdzone_entrance_image())) {
                EmarLogger.e("开屏广告位图片为空");
                if (mListener != null) {
                    mListener.onNoAd(new EmarAdError(11, "广告加载出错"));
                }
                uploadLog(ADType.AD_SPLASH, 7);
            } else {

                // An open_temp of 1 hides the custom-material view; any other value shows it, and
                // it is filled further down.
                if (infoBean.getOpen_temp() == 1) {
                    imgCustom.setVisibility(View.GONE);
                } else {
                    imgCustom.setVisibility(View.VISIBLE);
                }

                ADManager.getInstance().getImageLoader().loadImage(imageView, infoBean.getAdzone_entrance_image(), new ImageLoader.ImageLoadCallBack() {
                    @Override
                    public void onImageReceived(Object obj) {
                        // Only null is checked: non-null means success (log 3, skip setup,
                        // countdown, onADShow), and null means failure (onNoAd and log 5).
                        if (obj != null) {

                            EmarLogger.e("开屏广告位加载成功");

                            uploadLog(ADType.AD_SPLASH, 3);

                            dealJumpCount(infoBean);

                            if (mListener != null) {
                                mListener.onADShow();
                            }

                        } else {
                            EmarLogger.e("开屏广告位加载失败");
                            if (mListener != null) {
                                mListener.onNoAd(new EmarAdError(11, "广告加载出错"));
                            }

                            uploadLog(ADType.AD_SPLASH, 5);
                        }
                    }
                });
            }

            if (infoBean.getOpen_temp() != 1) {

                // The URL is checked first, so a resource id stored by an earlier loadAD call is
                // ignored while a URL is also stored.
                if (!TextUtils.isEmpty(mCustomPicUrl)) {// 自定义素材为网络图片

                    ADManager.getInstance().getImageLoader().loadImage(imgCustom, mCustomPicUrl, new ImageLoader.ImageLoadCallBack() {
                        @Override
                        public void onImageReceived(Object obj) {

                        }
                    });
                } else if (mCustomPicRes != 0){ //自定义素材为资源

                    Bitmap resBitmap = BitmapUtils.getBitmap(mContext, mCustomPicRes);

                    imgCustom.setImageBitmap(resBitmap);
                }
            }

            // Reached in both image branches, including the empty-image one.
            mContainer.addView(inflateView);

        } catch (Throwable e) {
            EmarLogger.e("开屏广告位展示出错");
            if (mListener != null) {
                mListener.onNoAd(new EmarAdError(11, "广告加载出错"));
            }

            uploadLog(ADType.AD_SPLASH, 7);
        }
    }

    /**
     * 处理计数
     *
     * @param infoBean
     */
    private void dealJumpCount(ADInfoBean infoBean) {

        // An open_skip of 1 shows the default skip text and enables the skip area; otherwise the
        // area ignores clicks, so only the timeout or an ad click ends the ad.
        if (infoBean.getOpen_skip() == 1) { //显示跳过按钮
            tvDefaultJump.setVisibility(View.VISIBLE);
            llJump.setEnabled(true);
        } else {
            tvDefaultJump.setVisibility(View.GONE);
            llJump.setEnabled(false);
        }

        // A dwell time of zero or less falls back to 5 seconds.
        if (infoBean.getOpen_dwell_seconds() > 0) {
            startTimer(infoBean.getOpen_dwell_seconds(), tvTime);
        } else {
            startTimer(5, tvTime);
        }
    }

    /**
     * Posts second + 1 ticks, counting from second down to 0, one per second and starting at once.
     * For second = 3, current runs 0..3, showing 3, 2, 1, 0 and sending onADTick 3000, 2000, 1000,
     * 0. At current 3 the scheduler is shut down and onADDismissed fires.
     */
    private void startTimer(final int second, final TextView tvTime) {

        count = 0;

        service = Executors.newSingleThreadScheduledExecutor();
        service.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                // Read and incremented on the scheduler thread; the captured value ties each
                // posted update to its own tick even if the main thread runs late.
                final int current = count++;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (tvTime != null) {
                            tvTime.setText("" + (second - current));
                        }

                        if (mListener != null) {
                            mListener.onADTick((second - current) * 1000);
                        }

                        if (current >= second) {
                            // After this shutdown isShutdown is true, so a later cancelTimer from
                            // a click does not report a second dismissal.
                            service.shutdown();

                            if (mListener != null) {
                                mListener.onADDismissed();
                            }
                        }
                    }
                });
            }
        }, 0, 1, TimeUnit.SECONDS);
    }

    /**
     * Reports onADDismissed only when this call is the one that stops a running scheduler.
     */
    private void cancelTimer() {
        if (service != null && !service.isShutdown()) {
            service.shutdown();

            if (mListener != null) {
                mListener.onADDismissed();
            }
        }
    }

    @Override
    protected View inflateView() {
        // Inflated without a parent; onGetADData attaches it to the container.
        View view = null;
        try {
            view = LayoutInflater.from(mContext).inflate(R.layout.emar_ad_splash, null);
        } catch (Throwable e) {
            EmarLogger.e("开屏广告位布局加载出错：" + e.toString());

            uploadLog(ADType.AD_SPLASH, 7);
        }

        return view;
    }
}
