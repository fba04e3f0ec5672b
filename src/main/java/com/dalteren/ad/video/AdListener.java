package com.dalteren.ad.video;

import com.dalteren.ad.AdManager;

/**
 * Stages of AdManager's reward video, on the main thread; info is a message for the log.
 */
public interface AdListener {

    /**
     * AD_STATE_LOAD_END or AD_STATE_LOAD_ERROR.
     */
    void onLoad(AdManager.AD_STATE state, String info);

    /**
     * AD_STATE_PLAY_END or AD_STATE_PLAY_ERROR.
     */
    void onPlay(AdManager.AD_STATE state, String info);

    /**
     * AD_STATE_OPERATE_CLOSE.
     */
    void onOperate(AdManager.AD_STATE state, String info);
}
