/*
 * Wraps one DateBean holding the share url, title and text as read-only strings, any of which may
 * be null when absent.
 */
package com.brasaren.gameapp.model;

/**
 * Share content for the invitation pages.
 */
public class ShareResultBean {
    private DateBean data;

    public DateBean getData() {
        return data;
    }

    public static class DateBean {
        private String url;
        private String title;
        private String sharetext;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getSharetext() {
            return sharetext;
        }
    }
}
