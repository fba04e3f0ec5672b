/*
 * Holds ad placement ids as public static final String constants. Banner comments group them into
 * one section per ad provider, and within sections by task, such as sign-in, article reading,
 * quizzes, ad-free viewing or offline. The class has no methods and no state, so callers read the
 * constants by name.
 */
package com.brasaren.gameapp.ui;

/**
 * Each field is a compile-time constant, so javac inlines its value into every class that
 * references it; after changing a value, those classes must be recompiled as well.
 */
public class PositionId {

    /*==================================头条广告的id===============================================*/
    public static final String SPLASH_POS_ID = "YOUR_SPLASH_POS_ID";//开屏广告位


    //激励视频
    public static final String CSJ_JL_VEDIO_ID_1 = "YOUR_CSJ_JL_VEDIO_ID_1";//激励视频
    /**
     * The tiered reward-video ids run privilege, platinum, gold and silver in ID_2 to ID_5, with
     * the normal tier in ID_6; there is no lookup table here, so a caller choosing by tier maps
     * each tier to its constant itself.
     */
    public static final String CSJ_JL_VEDIO_ID_2 = "YOUR_CSJ_JL_VEDIO_ID_2";//特权奖励组视频广告位
    public static final String CSJ_JL_VEDIO_ID_3 = "YOUR_CSJ_JL_VEDIO_ID_3";//铂金奖励组视频广告位
    public static final String CSJ_JL_VEDIO_ID_4 = "YOUR_CSJ_JL_VEDIO_ID_4";//黄金奖励组视频广告位
    public static final String CSJ_JL_VEDIO_ID_5 = "YOUR_CSJ_JL_VEDIO_ID_5";//白银奖励组视频广告位
    public static final String CSJ_JL_VEDIO_ID_6 = "YOUR_CSJ_JL_VEDIO_ID_1";//普通奖励组视频广告位
    //小游戏
    public static final String CSJ_XXL_ID1 = "YOUR_CSJ_XXL_ID1";//特权奖励组小游戏广告位
    /**
     * The mini-game set covers only the privilege, platinum and diamond tiers, unlike the
     * reward-video set above.
     */
    public static final String CSJ_XXL_ID2 = "YOUR_CSJ_XXL_ID2";//铂金奖励组小游戏广告位
    public static final String CSJ_XXL_ID3 = "YOUR_CSJ_XXL_ID3";//钻石奖励组小游戏广告位
    public static final String CSJ_JL_SHORT_VEDIO_ID = "YOUR_CSJ_JL_SHORT_VEDIO_ID";//短视频
    //游戏签到
    public static final String CSJ_JL_SIGN_ID = "YOUR_CSJ_JL_SIGN_ID";//游戏签到
    //免广告观看视频
    public static final String CSJ_JL_PLAY_VEDIO_ID_1 = "YOUR_CSJ_JL_PLAY_VEDIO_ID_1";//特权免广告观看视频
    /**
     * The ad-free viewing ids use the same tier order as the reward-video set, numbered 1 to 5
     * from privilege down to normal.
     */
    public static final String CSJ_JL_PLAY_VEDIO_ID_2 = "YOUR_CSJ_JL_PLAY_VEDIO_ID_2";//铂金免广告观看视频
    public static final String CSJ_JL_PLAY_VEDIO_ID_3 = "YOUR_CSJ_JL_PLAY_VEDIO_ID_3";//黄金免广告观看视频
    public static final String CSJ_JL_PLAY_VEDIO_ID_4 = "YOUR_CSJ_JL_PLAY_VEDIO_ID_4";//白银免广告观看视频
    public static final String CSJ_JL_PLAY_VEDIO_ID_5 = "YOUR_CSJ_JL_PLAY_VEDIO_ID_5";//普通免广告观看视频
    //阅读文章
    public static final String CSJ_JL_READ_ID = "YOUR_CSJ_JL_READ_ID";//阅读文章


    /*==================================广点通的id===========================================*/
    public static final String BANNER_POS_ID = "YOUR_BANNER_POS_ID";//Banner广告位id
    /**
     * This section holds one banner id and one interstitial id.
     */
    public static final String INTERTERISTAL_POS_ID = "YOUR_INTERTERISTAL_POS_ID";//插屏广告位id


    /*=================================广联达的id==========================================*/
    public static final String UNIFIED_BANNER_POS_ID = "YOUR_UNIFIED_BANNER_POS_ID";//banner广告位id
    public static final String UNIFIED_INTERSTITIAL_ID_ONLY_SMALL2 = "YOUR_UNIFIED_INTERSTITIAL_ID_ONLY_SMALL2";//信息流广告  小视频

    /*=================================搜无忧的id===========================================*/
    public static final String SWZQ_BANNER_POS_ID = "YOUR_SWZQ_BANNER_POS_ID";//搜无忧的BannerID
    /**
     * The numbered ids in this section follow the task on each line: 1 sign-in, 2 article reading,
     * 3 and 4 quizzes, 5 offline.
     */
    public static final String SWZQ_AD_POS_ID_1 = "YOUR_SWZQ_AD_POS_ID_1";//申请搜无忧广告应有的参数PosId 签到
    public static final String SWZQ_AD_POS_ID_2 = "YOUR_SWZQ_AD_POS_ID_2";//申请搜无疑广告应有的参数PosId文章阅读
    public static final String SWZQ_AD_POS_ID_3 = "YOUR_SWZQ_AD_POS_ID_3";//申请搜无疑广告应有的参数PosId答题
    public static final String SWZQ_AD_POS_ID_4 = "YOUR_SWZQ_AD_POS_ID_4";//申请搜无忧广告应有的参数答题
    public static final String SWZQ_AD_POS_ID_5 = "YOUR_SWZQ_AD_POS_ID_5";//申请搜无忧广告应有的参数erposId线下模型
    public static final String YL_BANNER_POS_ID = "YOUR_YL_BANNER_POS_ID";//搜无忧的BannerID


    /*=======================================快手广告的id===================================*/
    public static final String KS_AD_POS_ID = "YOUR_KS_AD_POS_ID";//快手的广告Id---签到
    /**
     * Here the unnumbered id is for sign-in, and suffixes 1 to 4 cover articles, quizzes, ad-free
     * sign-in and offline.
     */
    public static final String KS_AD_POS_ID1 = "YOUR_KS_AD_POS_ID1";//文章
    public static final String KS_AD_POS_ID2 = "YOUR_KS_AD_POS_ID2";//答题
    public static final String KS_AD_POS_ID3 = "YOUR_KS_AD_POS_ID3";//免广告-签到
    public static final String KS_AD_POS_ID4 = "YOUR_KS_AD_POS_ID4";//线下广告

    /*=======================================趣头条广告的id----文章阅读=========================*/
    public static final String READ_AD_POS_ID1 = "YOUR_READ_AD_POS_ID1";
    /**
     * The five article-reading ids carry no per-line comment; only the section header states their
     * purpose.
     */
    public static final String READ_AD_POS_ID2 = "YOUR_READ_AD_POS_ID2";
    public static final String READ_AD_POS_ID3 = "YOUR_READ_AD_POS_ID3";
    public static final String READ_AD_POS_ID4 = "YOUR_READ_AD_POS_ID4";
    public static final String READ_AD_POS_ID5 = "YOUR_READ_AD_POS_ID5";

    /*==========================================华视游乐id=======================================*/
    public static final String HS_AD_POS_ID = "YOUR_HS_AD_POS_ID";//签到
    /**
     * Follows the same task pattern as the sections above, with an extra slot: suffix 4 is for
     * closing the offering and suffix 5 for offline.
     */
    public static final String HS_AD_POS_ID1 = "YOUR_HS_AD_POS_ID1";//阅读文章
    public static final String HS_AD_POS_ID2 = "YOUR_HS_AD_POS_ID2";//答题
    public static final String HS_AD_POS_ID3 = "YOUR_HS_AD_POS_ID3";//免广告
    public static final String HS_AD_POS_ID4 = "YOUR_HS_AD_POS_ID4";//关闭供奉
    public static final String HS_AD_POS_ID5 = "YOUR_HS_AD_POS_ID5";//线下

    /*=------------------------------------亿顺id-------------------------------------------*/
    public static final String YS_AD_POS_ID = "YOUR_YS_AD_POS_ID";//签到
    /**
     * The same suffix means different tasks in different sections: suffix 4 is offline here but
     * the closing slot in the section above, so pick ids by their comment, not by number.
     */
    public static final String YS_AD_POS_ID1 = "YOUR_YS_AD_POS_ID1";//阅读
    public static final String YS_AD_POS_ID2 = "YOUR_YS_AD_POS_ID2";//答题
    public static final String YS_AD_POS_ID3 = "YOUR_YS_AD_POS_ID3";//免广告
    public static final String YS_AD_POS_ID4 = "YOUR_YS_AD_POS_ID4";//线下

    public static final String SPLASH_3699_POS_ID = "YOUR_SPLASH_3699_POS_ID";
    //------------------------主动行为激励广告视频---头条----------------------------------------
    //支持旋转
    public static final String REWARD_VIDEO_AD_POS_ID_SUPPORT_H = "YOUR_REWARD_VIDEO_AD_POS_ID_SUPPORT_H";
//不支持旋转
    public static final String REWARD_VIDEO_AD_POS_ID_UN_SUPPORT_H = "YOUR_REWARD_VIDEO_AD_POS_ID_UN_SUPPORT_H";

    /*-------------------------------------oppo广告id--------------------------------------*/
    public static final String NATIVE_EXPRESS_POS_ID = "YOUR_NATIVE_EXPRESS_POS_ID";
    /**
     * The native-express and native-unified constants differ by the media each placement accepts,
     * as their trailing comments state: video, picture, mixed, horizontal-only or vertical-only.
     */
    public static final String NATIVE_EXPRESS_POS_ID_VIDEO = "YOUR_NATIVE_EXPRESS_POS_ID_VIDEO";
    public static final String NATIVE_EXPRESS_POS_ID_PICTURE_VIDEO = "YOUR_NATIVE_EXPRESS_POS_ID_PICTURE_VIDEO";
    public static final String NATIVE_EXPRESS_SUPPORT_VIDEO_POS_ID = "YOUR_NATIVE_EXPRESS_SUPPORT_VIDEO_POS_ID";//原生插屏支持视频
    public static final String NATIVE_POS_ID = "YOUR_NATIVE_POS_ID";//原生
    public static final String NATIVE_VIDEO_POS_ID = "YOUR_NATIVE_VIDEO_POS_ID";//原生视频
    public static final String NATIVE_PICTURE_VIDEO_POS_ID = "YOUR_NATIVE_PICTURE_VIDEO_POS_ID";//原生图片
    public static final String NATIVE_UNIFIED_POS_ID = "YOUR_NATIVE_UNIFIED_POS_ID";//原生混合
    public static final String NATIVE_UNIFIED_PICTURE_VIDEO_POS_ID = "YOUR_NATIVE_UNIFIED_PICTURE_VIDEO_POS_ID";//原生混合图片
    public static final String NATIVE_UNIFIED_POS_ID_ONLY_HORIZONTAL = "YOUR_NATIVE_UNIFIED_POS_ID_ONLY_HORIZONTAL";//原生混合只存在横的视频广告
    public static final String NATIVE_UNIFIED_POS_ID_ONLY_VERTICAL = "YOUR_NATIVE_UNIFIED_POS_ID_ONLY_VERTICAL";//原生混合只存在竖的视频广告
    public static final String NATIVE_UNIFIED_VERTICAL_POS_ID = "YOUR_NATIVE_UNIFIED_VERTICAL_POS_ID";//原生混合的竖的视频和图片广告
    public static final String CONTENT_AD_POS_ID = "YOUR_CONTENT_AD_POS_ID";
    public static final String UNIFIED_VIDEO_PICTURE_ID_SMALL = "YOUR_UNIFIED_VIDEO_PICTURE_ID_SMALL";
    public static final String UNIFIED_VIDEO_PICTURE_ID_LARGE = "YOUR_UNIFIED_VIDEO_PICTURE_ID_LARGE";
    public static final String UNIFIED_VIDEO_VIDEO_ID_LARGE_HORIZONTAL = "YOUR_UNIFIED_VIDEO_VIDEO_ID_LARGE_HORIZONTAL";
    public static final String UNIFIED_VIDEO_VIDEO_ID_LARGE_VERTICAL = "YOUR_UNIFIED_VIDEO_VIDEO_ID_LARGE_VERTICAL";
    public static final String FBQD_AD_POS_ID = "YOUR_FBQD_AD_POS_ID";

}
