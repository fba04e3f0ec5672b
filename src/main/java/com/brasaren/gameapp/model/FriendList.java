/*
 * One invited friend's nickname, avatar, status, bean figures and date, with getters only.
 */
package com.brasaren.gameapp.model;

/**
 * One invited friend. userStatus 0 is registered, other values mean the friend has withdrawn.
 */
public class FriendList {
    private String nickname;
    private String portrait;
    private int userStatus;
    /**
     * friendsGameBeans and myIncomeBeans are Integer rather than int, so they can be null, and
     * unboxing a null into an int throws NullPointerException.
     */
    private Integer friendsGameBeans;
    private Integer myIncomeBeans;
    private String date;

    public String getNickname() {
        return nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public Integer getFriendsGameBeans() {
        return friendsGameBeans;
    }

    public Integer getMyIncomeBeans() {
        return myIncomeBeans;
    }

    public String getDate() {
        return date;
    }
}
