/*
 * Wraps one DataBean with the member's total income as text, the friend count and the list of
 * FriendList entries.
 */
package com.brasaren.gameapp.model;

import java.util.List;

/**
 * Invited friends page with the totals.
 */
public class PublicFriendModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String myTotalIncomeBeans;
        /**
         * Kept apart from list; nothing here ties totalFriends to list.size().
         */
        private int totalFriends;
        private List<FriendList> list;

        public String getMyTotalIncomeBeans() {
            return myTotalIncomeBeans;
        }

        public int getTotalFriends() {
            return totalFriends;
        }

        public List<FriendList> getList() {
            return list;
        }
    }
}
