/*
 * Defines public string constants, one per named kind of app data such as start page, user info,
 * banners, shop categories, tasks and notices; the class holds no state or methods, so callers
 * only read these fields.
 */
package com.brasaren.cache;

/**
 * No two fields share a value, so any new field needs its own unique string.
 */
public class Globals {
    //启动页面的数据
    public static final String START_PAGE_DATA = "start_page_data";
    //用户信息
    public static final String USER_INFO_ACACHE = "user_info_data";
    //游戏列表
    public static final String GAME_PACKAGES_DATA = "game_packages_data";
    //广告栏
    public static final String RECYCLER_BANNER_DATA = "recycler_banner_data";
    //首页广告
    public static final String HOME_BANNER_DATA = "home_banner_data";
    //首页专区游戏
    public static final String HOME_SPECIAL_DATA = "home_special_data";
    //首页游戏
    public static final String HOME_GUESSLIKE_DATA = "home_guesslike_data";
    //商城广告栏
    public static final String SHOP_BANNER_DATA="shop_banner_data";
    /**
     * Kept apart from SHOP_BANNER_DATA by its new_ prefix.
     */
    public static final String NEW_SHOP_BANNER_DATA="new_shop_banner_data";

    //商城分类
    public static final String NEW_SHOP_CATEGORY_DATA="new_shop_category_data";
    /**
     * Differs from NEW_SHOP_CATEGORY_DATA only by that prefix, so the two stay separate.
     */
    public static final String SHOP_CATEGORY_DATA="shop_category_data";
    //福利达人广告栏
    public static final String WELFARE_BANNER_DATA="welfare_banner_data";
    //福利达人滚动数据
    public static final String WELFARE_FLOW_DATA="welfare_flow_data";
    //优赚专区导航
    public static final String YOU_ZHUAN_NAVIGATION="you_zhuan_navigtion";
    //优赚专区签到-新手教程-每日任务
    public static final String SIGN_TASK_LIST_DATA="sign_task_list_data";
    /**
     * Differs from SIGN_TASK_LIST_DATA only by its missing list_ segment.
     */
    public static final String SIGN_TASK_DATA="sign_task_data";
    public static final String TASK_GIFT_DATA="task_gift_data";
    public static final String TASK_COUPON_DATA="task_coupon_data";
    //优赚专区热门动态数据
    public static final String HOT_ACTIVITY_DATA="hot_activity_data";
    /**
     * Unlike most fields here, this value ends in _sort rather than _data.
     */
    public static final String WELFARE_LIST_SORT="welfare_list_sort";//福利达人游戏列表排序方式
    public static final String WELFARE_LIST_TYPE="welfare_list_type";//福利达人游戏列表游戏详细信息展示方式
    public static final String USER_MSG_ACACHE = "user_msg_data";//通知
}
