/*
 * Holds one user's profile and account figures as plain fields with getters and setters, plus a
 * toString for printing them. No method computes or checks anything: each accessor reads or writes
 * one field, and values are stored exactly as given. Count-like values come in mixed types:
 * couponcnt, giftcnt, gmgamecnt and newmsg are Strings, ptbcnt is a float, and most of the rest
 * are ints. Callers therefore convert before comparing or adding. The class is Serializable, so
 * instances can be written with Java serialization.
 */
package com.brasaren.gameapp.model;

import java.io.Serializable;

public class UserInfoResultBean implements Serializable {

    private String portrait;
    private String nickname;
    private String username;
    /**
     * This is the integer form of the points total. The String new_myintegral is kept separately,
     * and setting one never updates the other.
     */
    private int myintegral;
    private String couponcnt;
    private String giftcnt;
    private String gmgamecnt;
    private String newmsg;
    private String mobile;
    private String email;
    /**
     * Kept as a float, while intexc and ptbexc are doubles, so this value carries less precision
     * than those two.
     */
    private float ptbcnt;
    private int selling;
    private int idauth;
    /**
     * solt and bought have getters but no setters in this class. Only direct field access can give
     * them a value other than 0.
     */
    private int solt;
    private int bought;
    private int ems_price;
    private int all_total;
    private int all_gold;
    private int all_sdk_total;
    private String ticket;
    /**
     * The field name itself begins with get, which is why its accessor pair is
     * getGetWithdrawalDetail and setGetWithdrawalDetail.
     */
    private String getWithdrawalDetail;
    private double intexc; //积分和平台币交换比例
    private double ptbexc;

    public int getEms_price() {
        return ems_price;
    }

    public void setEms_price(int ems_price) {
        this.ems_price = ems_price;
    }

    public int getAll_total() {
        return all_total;
    }

    public void setAll_total(int all_total) {
        this.all_total = all_total;
    }

    public int getAll_gold() {
        return all_gold;
    }

    public void setAll_gold(int all_gold) {
        this.all_gold = all_gold;
    }

    public int getAll_sdk_total() {
        return all_sdk_total;
    }

    public void setAll_sdk_total(int all_sdk_total) {
        this.all_sdk_total = all_sdk_total;
    }

    private int withdrawal_nums;

    public void setSelling(int selling) {
        this.selling = selling;
    }

    public int getSys_newmsg() {
        return sys_newmsg;
    }

    public void setSys_newmsg(int sys_newmsg) {
        this.sys_newmsg = sys_newmsg;
    }

    public int getAct_newmsg() {
        return act_newmsg;
    }

    public void setAct_newmsg(int act_newmsg) {
        this.act_newmsg = act_newmsg;
    }

    /**
     * sys_newmsg and act_newmsg are int counters, separate from the String newmsg. All three are
     * stored independently.
     */
    private int sys_newmsg;
    private int act_newmsg;

    public int getWithdrawal_nums() {
        return withdrawal_nums;
    }

    public void setWithdrawal_nums(int withdrawal_nums) {
        this.withdrawal_nums = withdrawal_nums;
    }

    public String getGetWithdrawalDetail() {
        return getWithdrawalDetail;
    }

    public void setGetWithdrawalDetail(String getWithdrawalDetail) {
        this.getWithdrawalDetail = getWithdrawalDetail;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public float getPtbcnt() {
        return ptbcnt;
    }

    public void setPtbcnt(float ptbcnt) {
        this.ptbcnt = ptbcnt;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getMyintegral() {
        return myintegral;
    }

    /**
     * Unlike the other fields this one is package-private, so classes in this package can read or
     * write it without the accessors.
     */
    String new_myintegral;

    public String getNew_myintegral() {
        return new_myintegral;
    }

    public void setNew_myintegral(String new_myintegral) {
        this.new_myintegral = new_myintegral;
    }

    public void setMyintegral(int myintegral) {
        this.myintegral = myintegral;
    }

    public String getCouponcnt() {
        return couponcnt;
    }

    public void setCouponcnt(String couponcnt) {
        this.couponcnt = couponcnt;
    }

    public String getGiftcnt() {
        return giftcnt;
    }

    public void setGiftcnt(String giftcnt) {
        this.giftcnt = giftcnt;
    }

    public String getGmgamecnt() {
        return gmgamecnt;
    }

    public void setGmgamecnt(String gmgamecnt) {
        this.gmgamecnt = gmgamecnt;
    }

    public String getNewmsg() {
        return newmsg;
    }

    public void setNewmsg(String newmsg) {
        this.newmsg = newmsg;
    }

    public int getSelling() {
        return selling;
    }

    public int getSolt() {
        return solt;
    }

    public int getBought() {
        return bought;
    }

    /**
     * An int, so a fractional rate cannot be held here, unlike intexc and ptbexc.
     */
    private int gold_convert_rate;

    public int getGold_convert_rate() {
        return gold_convert_rate;
    }

    public void setGold_convert_rate(int gold_convert_rate) {
        this.gold_convert_rate = gold_convert_rate;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public int getIdauth() {
        return idauth;
    }

    public void setIdauth(int idauth) {
        this.idauth = idauth;
    }

    public double getIntexc() {
        return intexc;
    }

    public void setIntexc(double intexc) {
        this.intexc = intexc;
    }

    public double getPtbexc() {
        return ptbexc;
    }

    public void setPtbexc(double ptbexc) {
        this.ptbexc = ptbexc;
    }

    /**
     * Leaves out ems_price, all_total, all_gold, all_sdk_total, getWithdrawalDetail,
     * withdrawal_nums and new_myintegral, so the text does not show every stored value. String
     * fields are wrapped in single quotes, so a null portrait prints as portrait='null'.
     */
    @Override
    public String toString() {
        return "UserInfoResultBean{" +
                "portrait='" + portrait + '\'' +
                ", nickname='" + nickname + '\'' +
                ", username='" + username + '\'' +
                ", myintegral=" + myintegral +
                ", couponcnt='" + couponcnt + '\'' +
                ", giftcnt='" + giftcnt + '\'' +
                ", gmgamecnt='" + gmgamecnt + '\'' +
                ", newmsg='" + newmsg + '\'' +
                ", mobile='" + mobile + '\'' +
                ", email='" + email + '\'' +
                ", ptbcnt=" + ptbcnt +
                ", selling=" + selling +
                ", idauth=" + idauth +
                ", solt=" + solt +
                ", bought=" + bought +
                ", sys_newmsg=" + sys_newmsg +
                ", act_newmsg=" + act_newmsg +
                ", gold_convert_rate=" + gold_convert_rate +
                ", ticket='" + ticket + '\'' +
                ", intexc=" + intexc +
                ", ptbexc=" + ptbexc +
                '}';
    }
}
