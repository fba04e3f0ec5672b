package com.brasaren.gameapp.advertis;

import android.content.Context;
import android.view.View;

import com.brasaren.gameapp.advertis.listener.SimpleAdListener;

/**
 * 对外暴露接口
 */
public interface IAd<V extends View, T> {

    /**
     * @param mContext       上下文
     * @param adName         广告平台
     * @param model          广告类别
     * @param clickInterval  点击时间间隔
     * @param refreshInterval 广告刷新间隔
     * @param codeId         用户在后台配置广告的id
     * @param container      装载广告的容器（布局文件中ViewGroup）
     * @param nativeView     以参数的方式传递信息流广告文件
     * @param item           列表中元素
     * @param adListener     广告监听
     */
    void loadAd(Context mContext, int adName, int model, int clickInterval, int refreshInterval, String codeId,
                View container, V nativeView, T item, SimpleAdListener adListener);
}
