/*
 * Ad format codes 1 to 9, one per format. A code is held in the advertisType field of each config
 * AdBean, and AdConfigUtils.init passes it to AdImpl.loadAd.
 */
package com.brasaren.gameapp.advertis.adRes;

import java.io.Serializable;

public class ADResType implements Serializable {
    /** 开屏广告 */
    public static final int SPLASH_AD = 1;
    /** 普通banner广告 */
    public static final int BANNER_AD = 2;
    /** 视频广告 */
    public static final int VIDEO_AD = 3;
    /** 悬浮banner广告 **/
    public static final int S_BANNER_AD = 4;
    /** 信息流广告 **/
    public static final int FEED_LIST_AD = 5;
    /** 插屏广告 **/
    public static final int INTERSTITIAL_AD = 6;
    /** 悬浮球 **/
    public static final int BUOY_AD = 7;
    /** 文字链广告 **/
    public static final int TEXT_LINK_AD = 8;
    /** 图标广告 **/
    public static final int ICON_AD = 9;

}
