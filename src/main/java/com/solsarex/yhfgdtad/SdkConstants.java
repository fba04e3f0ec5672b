/*
 * Holds the constants shared across the package. They include the logging tag, the app and slot
 * ids, server URLs, ad-type tags and configuration keys. There are also the two sentinel results
 * of HttpUtils.postGetJson, the SharedPreferences keys used with SpUtils, and integer handler
 * codes.
 */
package com.solsarex.yhfgdtad;

public class SdkConstants {
    /**
     * Tag passed to Log.d in HttpUtils.postGetJson.
     */
    public static final String TAG = "YHFGDTSDK";
    /**
     * Sent as appId by the Context form of HttpUtils.getHttpParams.
     */
    public static final String DEMO_APP_ID = "YOUR_GDT_APP_ID";
    public static final String DEMO_REWARD_VIDEO_POS_ID = "YOUR_REWARD_VIDEO_POS_ID";

    public static final String ZY_AD_INIT_URL = "http://203.0.113.10:7003/api/adList";
    public static final String ZY_AD_ADID_URL = "http://203.0.113.10:7003/api/appid";
    /**
     * Ad-type tags. Each has a handler code of the same suffix below; for example, ZY_AD_TYPE_KP
     * pairs with ZY_AD_HANDLER_KP, which is 1100.
     */
    public static final String ZY_AD_TYPE_BANNER = "BANNER";
    public static final String ZY_AD_TYPE_KP = "KP";
    public static final String ZY_AD_TYPE_JL = "JL";
    public static final String ZY_AD_TYPE_LDY = "LDY";
    public static final String ZY_AD_TYPE_CP = "CP";
    public static final String ZY_AD_TYPE_XXLT = "XXLT";
    public static final String ZY_AD_TYPE_XXLSP = "XXLSP";
    public static final String ZY_AD_TYPE_QPSP = "QPSP";
    public static final String ZY_AD_TYPE_DTXXL = "DTXXL";
    public static final String ZY_AD_CONFIG_PERCENTAGE = "percentage";
    public static final String ZY_AD_CONFIG_OWNERS = "owners";
    public static final String ZY_AD_CONFIG_IDS = "ids";
    public static final String ZY_AD_CONFIG_ADLIST = "zyAdList";
    /**
     * Key and value that getAdConfigParams joins into the body appName=aoyin.
     */
    public static final String APP_NAME_KEY = "appName";
    public static final String APP_NAME = "aoyin";
    /**
     * postGetJson returns these in place of a body: "fail" for a non-200 status and "error" for an
     * exception. A server reply whose text is exactly either word cannot be told apart from them.
     */
    public static final String ZY_AD_ASYNC_HTTP_POST_FAIL = "fail";
    public static final String ZY_AD_ASYNC_HTTP_POST_ERROR = "error";

    //sp key
    public static final String ZY_AD_SP_IDS = "zyIds";
    /**
     * Keys into the single preferences file kept by SpUtils. Each must stay unique, because
     * storing an int and a string under one key makes the later mismatched read throw
     * ClassCastException.
     */
    public static final String ZY_AD_SP_OWNER1 = "owner1";
    public static final String ZY_AD_SP_OWNER2 = "owner2";
    public static final String ZY_AD_SP_SHOW_DIALOG_NUM = "showDialogNum";
    public static final String ZY_AD_SP_SHOW_REWARD_NUM = "showRewardNum";
    public static final String ZY_AD_SP_SHOW_LANDINGPAGE_NUM = "showLandingPageNum";
    public static final String ZY_AD_SP_IS_NEED_LANDINGPG = "isNeedLandingPg";
    public static final String ZY_AD_SP_LANDING_PAGE_PERCENT = "landingPagePercent";
    public static final String ZY_AD_SP_IS_NEED_RETRY = "isNeedRetry";
    public static final String ZY_AD_SP_SHOW_SPLASH_NUM = "showSplashNum";
    public static final String ZY_AD_SP_SHOW_DRAW_NUM = "showDrawNum";
    public static final String ZY_AD_SP_SHOW_BANNER_NUM = "showBannerNum";
    public static final String ZY_AD_SP_SHOW_NATIVE_NUM = "showNativeNum";


    public static final String ZY_AD_HANDLER_RESULT = "result";
    //aoyin
    public static final int  ZY_AD_HANDLER_KP = 1100;
    /**
     * Handler codes run consecutively from 1100 to 1108 and must stay distinct, so that each type
     * tag maps to its own code.
     */
    public static final int  ZY_AD_HANDLER_JL = 1101;
    public static final int  ZY_AD_HANDLER_LDY = 1102;
    public static final int  ZY_AD_HANDLER_BANNER = 1103;
    public static final int  ZY_AD_HANDLER_CP = 1104;
    public static final int  ZY_AD_HANDLER_XXLT = 1105;
    public static final int  ZY_AD_HANDLER_XXLSP = 1106;
    public static final int  ZY_AD_HANDLER_QPSP = 1107;
    public static final int  ZY_AD_HANDLER_DTXXL = 1108;
    //landingPage
    public static final String  ZY_LANDDINGPAGE_NAME = "zy_landingpage";
    public static final String  ZY_LANDINGPAGE_PERCENT = "zy_landingpage_percent";
    //zy_splash
    public static final String  ZY_SPLASH_NAME = "zy_splash";
    //zy_reward
    public static final String  ZY_REWARD_NAME = "zy_reward";
    //zy_xxtp
    public static final String  ZY_XXTP_NAME = "zy_xxtp";
    //zyVideoPath
    public static final String  ZY_VIDEO_VIEW_PATH = "zyVdeoPath";

}
