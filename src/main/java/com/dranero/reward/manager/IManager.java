package com.dranero.reward.manager;

import android.app.Activity;
import android.content.Context;

import com.dranero.reward.ADConfig;

/**
 * One ad platform's reward videos. Outcomes go out through ListenerManager and the ad log.
 */
public interface IManager {

    void init(Context context, ADConfig config);

    /**
     * With the cache on, a video is loaded ahead and the next one after each close.
     */
    void setCacheEnable(boolean isCacheEnable);

    /**
     * @param isPlay false only loads (the page hears when it is ready); true plays the loaded
     *               video, and with none only loads one, so the page asks again once it is ready
     */
    void loadRewardVideoAD(Activity activity, String posId, boolean isPlay);

    /**
     * Loads a video ahead without telling the page.
     */
    void loadVideoADPre(Context context, String prepareId);
}
