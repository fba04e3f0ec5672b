/*
 * Adds login profile fields to BaseRequestBean: openid, nickname, sex, province, city, country,
 * headimg, unionid, register_id and deviceToken. Most setters return this so values can be chained
 * in one expression. setDeviceToken returns void, so it must be called as a separate statement.
 * Only deviceToken and openid have getters.
 */
package com.brasaren.gameapp.model;

import com.game.sdk.domain.BaseRequestBean;

public class WxLoginRequestBean extends BaseRequestBean {

    private String openid;
    private String nickname;
    private String sex;
    private String province;
    private String city;
    private String country;
    private String headimg;
    private String unionid;
    private String deviceToken;

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getOpenid() {
        return openid;
    }

    private String register_id;


    /**
     * register_id has only this chained setter, with no getter in this class.
     */
    public  WxLoginRequestBean setRegister_id(String register_id)
    {
        this.register_id = register_id;
        return this;
    }

    public WxLoginRequestBean setOpenid(String openid) {
        this.openid = openid;
        return this;
    }

    public WxLoginRequestBean setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    /**
     * sex is kept as a String and stored as given, with no check on its value.
     */
    public WxLoginRequestBean setSex(String sex) {
        this.sex = sex;
        return this;
    }

    public WxLoginRequestBean setProvince(String province) {
        this.province = province;
        return this;
    }

    public WxLoginRequestBean setCity(String city) {
        this.city = city;
        return this;
    }

    public WxLoginRequestBean setCountry(String country) {
        this.country = country;
        return this;
    }

    public WxLoginRequestBean setHeadimg(String headimg) {
        this.headimg = headimg;
        return this;
    }

    public WxLoginRequestBean setUnionid(String unionid) {
        this.unionid = unionid;
        return this;
    }
}
