/*
 * Integer ids for the places in the app where an ad can appear. Each value from 1 to 18 matches a
 * key under data in the ad config JSON and a get_$ getter of AdConfigModel.DataBean. Passing one
 * as the type to AdConfigUtils selects that place's ad list.
 */
package com.brasaren.gameapp.advertis.adRes;

import java.io.Serializable;

/**
 * Values are not declared in numeric order: 12 to 18 follow 11 in a mixed order, so check the
 * numbers when adding one.
 */
public class ADResEvent implements Serializable {
    /** 启动广告 */
    public static final int TYPE_RES_START = 1;
    /** 金币回收广告 */
    public static final int TYPE_RES_JB = 2;
    /** 体力回收广告 */
    public static final int TYPE_RES_TD = 3;
    /** 签到广告（一） */
    public static final int TYPE_RES_SIGN_ONE = 4;
    /** 签到广告（二） */
    public static final int TYPE_RES_SIGN_TWO = 5;
    /** 签到广告（三） */
    public static final int TYPE_RES_SIGN_THREE = 6;
    /** 回收广告 */
    public static final int TYPE_RES_RECYCLE = 7;
    /** vip回收广告 */
    public static final int TYPE_RES_RECYCLE_VIP = 8;
    /** 视频回收广告 */
    public static final int TYPE_RES_VIDEO = 9;
    /** 并获广告 */
    public static final int TYPE_RES_AD = 10;
    /** 道具回收广告 */
    public static final int TYPE_RES_RECYCLE_ITEM = 11;
    /** 提币广告 */
    public static final int TYPE_DOBBED_TD = 15;
    /** 金币回收广告 **/
    public static final int MINE_RECOVERY = 18;
    /** 视频回收广告 **/
    public static final int VIDEO_RECOVERY = 17;
    /** 单抽回收广告 **/
    public static final int SINGLE_RECYCLING = 16;
    /** 提币广告 **/
    public static final int GOLD_WITHDRAWAL = 12;
    /** 锻造广告 **/
    public static final int THE_GAME_SHOW = 13;
    /** vip回收广告 **/
    public static final int VIP_RECOVERY = 14;

}
