package com.dranero.reward.ads;

import android.content.Context;

import com.dranero.reward.ads.yjf.OnGetAdDataListener;
import com.dranero.reward.bean.ADInfoBean;
import com.dranero.reward.error.EmarAdError;
import com.dranero.reward.manager.ADManager;
import com.dranero.reward.util.EmarLogger;

/**
 * Base of the walls opened without an entrance of their own: fetches the zone from the SDK's
 * server.
 */
public abstract class BaseYjf {

    /**
     * The zone arrived; called on the main thread.
     */
    protected abstract void onGetADData(ADInfoBean aDInfoBean);

    /**
     * The zone could not be fetched; the listener has been told.
     */
    protected abstract void onGetError();

    /**
     * @param listener may be null
     */
    protected void getADData(Context context, int type, int id, final ADListener listener) {
        if (context == null || id <= 0) {
            EmarLogger.e(String.format("getADData params error, id=%s, context=%s", id, context));
            onGetError();
            return;
        }
        ADManager.getInstance().getADInfo(String.valueOf(id), type, new OnGetAdDataListener() {
            @Override
            public void onData(ADInfoBean data) {
                onGetADData(data);
            }

            @Override
            public void onError(EmarAdError error) {
                EmarLogger.e("活动数据获取失败:" + error);
                if (listener != null) {
                    listener.onNoAd(error);
                }
                onGetError();
            }
        });
    }
}
