/*
 * Picks an ad platform helper by the adName code and hands it the whole load request. For codes 2,
 * 4, 5, 6, 8 and 10, it initialises the matching helper singleton and registers it as a lifecycle
 * observer of the calling activity. Codes 1, 3, 7 and 9 do nothing, and any other code reports an
 * error to the listener. clickInterval and refreshInterval are accepted but not passed on.
 */
package com.brasaren.gameapp.advertis;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.brasaren.gameapp.advertis.listener.SimpleAdListener;
import com.brasaren.gameapp.advertis.utils.BdAdUtils;
import com.brasaren.gameapp.advertis.utils.SigmobAdUtils;
import com.brasaren.gameapp.advertis.utils.TuiAdUtils;
import com.brasaren.gameapp.advertis.utils.XmAdUtils;
import com.brasaren.gameapp.advertis.utils.YlhAdUtils;

/**
 * 实现类
 */
public class AdImpl<V extends View, T> implements IAd<V, T> {

    /**
     * Each field keeps the helper instance from its platform's getInstance, set only when that
     * platform's code is loaded.
     */
    private YlhAdUtils ylhAdUtils;
    private TuiAdUtils tuiAdUtils;
    private XmAdUtils xmAdUtils;
    private BdAdUtils bdAdUtils;
    private SigmobAdUtils sigmobAdUtils;

    @Override
    public void loadAd(Context mContext, int adName, int model, int clickInterval, int refreshInterval, String codeId, View container, V nativeView, T item, SimpleAdListener adListener) {
        // Only the platform, category, code id, views, item and listener travel on; the two
        // interval arguments stop here.
        load(mContext, adName, model, codeId, container, nativeView, item, adListener);

    }

    private void load(Context mContext, int adName, int model, String codeId, View container, V nativeView, T item, SimpleAdListener adListener) {
        init(mContext, adName, model, codeId, container, nativeView, item, adListener);
    }

    /**
     * 通过平台判断初始化
     */
    private <V extends View, T> void init(Context mContext, int adName, int model, String codeId,
                                          View container, V nativeView, T item, SimpleAdListener adListener) {
        Log.e("init", "TAG广告类型: " + adName + "---广告类别：" + model);
        switch (adName) {
            // These codes return without loading and without calling the listener, so the caller
            // gets neither a callback nor an error.
            case 1:
            case 3:
            case 7:
            case 9:
                break;
            case 2:
                /*初始化优量汇*/
                ylhAdUtils = YlhAdUtils.getInstance();
                // For every handled code, mContext must be an AppCompatActivity, because the next
                // line casts it to register the helper with the activity's lifecycle.
                ylhAdUtils.init(mContext, adName, model, codeId, container, nativeView, item, adListener);
                ((AppCompatActivity) mContext).getLifecycle().addObserver(ylhAdUtils);

                break;
            case 4:
                /*初始化推啊*/
                tuiAdUtils = TuiAdUtils.getInstance();
                tuiAdUtils.init(mContext, adName, model, codeId, container, nativeView, item, adListener);
                ((AppCompatActivity) mContext).getLifecycle().addObserver(tuiAdUtils);
                break;
            // Code 5 falls through to code 6, so both use the XmAdUtils helper.
            case 5:
                /*小米*/
            case 6:
                xmAdUtils = XmAdUtils.getInstance();
                xmAdUtils.init(mContext, adName, model, codeId, container, nativeView, item, adListener);
                ((AppCompatActivity) mContext).getLifecycle().addObserver(xmAdUtils);
                break;
            case 8:
                bdAdUtils = BdAdUtils.getInstance();
                bdAdUtils.init(mContext, adName, model, codeId, container, nativeView, item, adListener);
                ((AppCompatActivity) mContext).getLifecycle().addObserver(bdAdUtils);
                break;
            case 10:
                sigmobAdUtils = SigmobAdUtils.getInstance();
                sigmobAdUtils.init(mContext, adName, model, codeId, container, nativeView, item, adListener);
                ((AppCompatActivity) mContext).getLifecycle().addObserver(sigmobAdUtils);
                break;
            // Unknown codes call the listener's onError, so adListener must not be null on this
            // path.
            default:
                // 广告类型缺失

                adListener.onError("广告类型缺失");
                break;
        }

    }
}
