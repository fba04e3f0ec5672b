/*
 * Callbacks that an ad load reports through, each carrying a message of type T.
 */
package com.brasaren.gameapp.advertis.listener;

public interface AdListener<T> {
    void onError(T msg);
    //广告数据获取成功
    void onLoadCompleted(T msg);
    //广告显示
    void onADShow(T msg);
    //广告关闭
    void onAdEnd(T msg);
    //激励广告倒计时
    void OnADTimer(T msg);
    //广告点击
    void onADClicked(T msg);
}
