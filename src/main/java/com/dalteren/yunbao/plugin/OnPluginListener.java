/*
 * Callbacks reporting cancelled, granted and ad rewards with a type code, and game entry.
 */
package com.dalteren.yunbao.plugin;

public interface OnPluginListener {

    void onCancelReward(Reward reward, int rewardType);

    void onGetReward(Reward reward, int rewardType);

    void onGetAdReward(Reward reward, int rewardType);

    void onEnterGame(int enterType);
}
