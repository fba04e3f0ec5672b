/*
 * Listener for a reward video's lifecycle, from showing through reward and errors.
 */
package com.solsarex.yhfgdtad;

public interface RewardVideoListener {
    void onADShow(); //激励视频曝光
    void onADClose();
    void onVideoComplete(); // 激励视频播放完成回调
    void onReward(String transId); // 激励视频广告验证成功回调
    void onError(int code, String msg); //onError回调表示广告拉取/缓存/播放失败
}
