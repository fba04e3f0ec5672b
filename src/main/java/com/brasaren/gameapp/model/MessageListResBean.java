/*
 * Parses a message page nested twice: the outer data (DataBeanX) holds the total count and an
 * inner data list of DataBean entries. Callers therefore reach the page through
 * getData().getData().
 */
package com.brasaren.gameapp.model;

import java.util.List;

/**
 * Message list reply: data holds the total count and the page's messages.
 */
public class MessageListResBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        /**
         * count is the total across all pages, not the size of this page's list.
         */
        private int count;
        private List<DataBean> data;

        public int getCount() {
            return count;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One message; msg holds its text in parts.
         */
        public static class DataBean {
            private int id;
            private String title;
            private String readed;
            /**
             * Unlike the long in Message, createtime here is text and must be parsed before use.
             */
            private String createtime;
            /**
             * The message text arrives split across these parts rather than as one string.
             */
            private List<String> msg;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getReaded() {
                return readed;
            }

            public String getCreatetime() {
                return createtime;
            }

            public List<String> getMsg() {
                return msg;
            }
        }
    }
}
