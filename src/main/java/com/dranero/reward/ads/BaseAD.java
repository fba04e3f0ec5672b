package com.dranero.reward.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dranero.reward.ads.yjf.OnGetAdDataListener;
import com.dranero.reward.bean.ADInfoBean;
import com.dranero.reward.bean.UploadInfoBean;
import com.dranero.reward.error.EmarAdError;
import com.dranero.reward.manager.ADManager;
import com.dranero.reward.util.ADUtils;
import com.dranero.reward.util.EmarLogger;
import com.dranero.reward.util.StringUtils;
import com.dranero.reward.util.UniversalNetUtil;

/**
 * Base of the ads that the SDK draws itself: fetches the zone from the SDK's server, opens its
 * activity page when clicked, and logs what happens.
 */
public abstract class BaseAD {

    private String mAdId;

    public abstract void loadAD(ViewGroup container);

    /**
     * The zone arrived; called on the main thread.
     */
    protected abstract void onGetADData(ADInfoBean infoBean);

    /**
     * The zone could not be fetched; the listener has been told.
     */
    protected abstract void onGetError();

    /**
     * @return the ad's view, or null when it cannot be built.
     */
    protected abstract View inflateView();

    protected void getADData(Context context, String adId, int type, final ADListener listener) {
        if (context == null || TextUtils.isEmpty(adId)) {
            EmarLogger.e(String.format("getADData params error, adId=%s, context=%s", adId, context));
            if (listener != null) {
                listener.onNoAd(new EmarAdError(EmarAdError.CODE_REQUEST_FAILED, "getADData params error"));
            }
            onGetError();
            return;
        }
        mAdId = adId;
        ADManager.getInstance().getADInfo(adId, type, new OnGetAdDataListener() {
            @Override
            public void onData(ADInfoBean data) {
                onGetADData(data);
            }

            @Override
            public void onError(EmarAdError error) {
                EmarLogger.e("广告数据获取失败:" + error);
                if (listener != null) {
                    listener.onNoAd(error);
                }
                onGetError();
            }
        });
    }

    /**
     * Fetches the zone again and opens its activity page for the user; the listener hears when
     * there is no page to open.
     */
    protected void getActivityInfoJump(final Context context, String adId, int type, final String userId, final ADListener listener) {
        if (context == null || TextUtils.isEmpty(adId)) {
            return;
        }
        ADManager.getInstance().getADInfo(adId, type, new OnGetAdDataListener() {
            @Override
            public void onData(ADInfoBean data) {
                if (TextUtils.isEmpty(data.getZone_url())) {
                    EmarLogger.e("活动链接获取失败");
                    if (listener != null) {
                        listener.onNoAd(new EmarAdError(EmarAdError.CODE_REQUEST_FAILED, "活动链接为空"));
                    }
                    return;
                }
                ADManager.getInstance().toH5Activity(context, data.getZone_url() + "&muserid=" + StringUtils.formatNoNull(userId), false, null);
            }

            @Override
            public void onError(EmarAdError error) {
                EmarLogger.e("活动数据获取失败:" + error);
                if (listener != null) {
                    listener.onNoAd(error);
                }
            }
        });
    }

    /**
     * Logs a state of this ad (3 shown, 5 picture failed, 6 clicked, 7 error).
     */
    protected void uploadLog(int type, int status) {
        UniversalNetUtil.uploadLog(new UploadInfoBean.Builder()
                .setSdkLogType(ADUtils.getADType(type))
                .setAdzoneId(mAdId)
                .setAdStatus(status)
                .setClickTime(System.currentTimeMillis() + "")
                .create());
    }
}
