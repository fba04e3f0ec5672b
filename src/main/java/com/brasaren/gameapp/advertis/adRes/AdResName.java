/*
 * Ad network codes 1 to 10, held in the advertiser field of each config AdBean. AdConfigUtils.init
 * passes the chosen code to AdImpl.loadAd together with the format code and placement id.
 */
package com.brasaren.gameapp.advertis.adRes;

public class AdResName {
    /** 1、穿山甲 */
    public static final int AD_TYPE_CSJ = 1;
    /** 2、优量汇 */
    public static final int AD_TYPE_YLH = 2;
    /** 3、微信广告 */
    public static final int AD_TYPE_WX = 3;
    /** 4、腾安广告 */
    public static final int AD_TYPE_TA = 4;
    /** 5、快手广告 */
    public static final int AD_TYPE_KS = 5;
    /** 6、小米广告 */
    public static final int AD_TYPE_XM = 6;
    /** 7、万唯广告 */
    public static final int AD_TYPE_ME = 7;
    /** 8、百度广告 */
    public static final int AD_TYPE_BD = 8;
    /** 9、果延广告 */
    public static final int AD_TYPE_GY = 9;
    /** 10、施迈广告 */
    public static final int AD_TYPE_SIGMOB = 10;
}
