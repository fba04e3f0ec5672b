package com.dranero.reward.listener;

/**
 * Called when a wall page needs the media's user to log in.
 */
public interface OnLoginListener {

    void onNeedLogin();
}
