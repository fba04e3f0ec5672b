/*
 * Holds the member's list of VIP sign-in tasks, each with an int id, an int status and text for
 * its code, description, conditions, rate, validity and game icon. Everything is read-only through
 * getters.
 */
package com.brasaren.gameapp.model;

import java.util.List;

/**
 * VIP sign-in tasks of the member. status 0 is pending.
 */
public class OldTaskBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int task_id;
        private String task_code;
        private String task_desc;
        private String conditions;
        /**
         * rate and validity stay text and must be parsed before being used as numbers.
         */
        private String rate;
        private String validity;
        private String gameIcon;
        /**
         * A status absent from the data stays at the int default 0 and so reads as pending.
         */
        private int status;

        public int getTask_id() {
            return task_id;
        }

        public String getTask_code() {
            return task_code;
        }

        public String getTask_desc() {
            return task_desc;
        }

        public String getConditions() {
            return conditions;
        }

        public String getRate() {
            return rate;
        }

        public String getValidity() {
            return validity;
        }

        public String getGameIcon() {
            return gameIcon;
        }

        public int getStatus() {
            return status;
        }
    }
}
