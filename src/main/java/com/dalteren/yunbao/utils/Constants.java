/*
 * Holds shared static values: server endpoints built on URL_HEADER, a local error page, names of
 * logged actions, webview close types, toast messages and a debug flag.
 */
package com.dalteren.yunbao.utils;

public class Constants {
    /**
     * 服务器地址
     */
    public static String URL_HEADER = "http://plugin-server.example/";

    /**
     * These URLs are concatenated when the class initializes, so reassigning the non-final
     * URL_HEADER later does not change them.
     */
    public static final String URL_PLUGIN_CONFIG =URL_HEADER + "plugin/config";
    public static final String URL_ONLINE = URL_HEADER + "plugin/online";
    //本地错误
    public static final String URL_LOCAL_ERROR = "file:///android_asset/html/index.html";

    public static final String URL_LOG = URL_HEADER + "Log/logdata";

    /**
     * Each action name is a distinct string.
     */
    public static final String LOG_ACTION_INIT_SDK = "init_sdk";
    public static final String LOG_ACTION_AD = "ad";
    public static final String LOG_ACTION_ENTER_PLUGIN = "enter_plugin";
    public static final String LOG_ACTION_CLICK_YUNBAO ="click_yunbao";
    public static final String LOG_ACTION_API_AD = "api_ad";
    public static final String LOG_ACTION_PLAY_VIDEO = "play_video";
    public static final String LOG_ACTION_SHOW_LIST = "show_list";
    public static final String LOG_ACTION_SHOW_YUNBAO = "show_yunbao";
    public static final String LOG_ACTION_ACTIVE_TIME = "active_time";


    //webview关闭类型___默认
    public static final int WEBVIEW_CLOSE_TYPE_DEFAULT = 0;
    //webview关闭类型___关闭按钮
    public static final int WEBVIEW_CLOSE_TYPE_SHOW_BUTTON = 1;
    /**
     * User-facing Chinese toast texts: the ad is still loading, and ad playback failed, please
     * retry.
     */
    public static final String TOAST_STRING_AD_LOADING = "广告正在加载中,请稍等";
    public static final String TOAST_STRING_AD_ERROR = "广告播放失败,请重试";

    //日志是否Debug
    public static final boolean LOG_DEBUG = false;
}
