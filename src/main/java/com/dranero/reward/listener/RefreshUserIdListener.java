package com.dranero.reward.listener;

/**
 * Called when a wall page hands over a new user id for the media user.
 */
public interface RefreshUserIdListener {

    void refreshUserId(String userId);
}
