package com.brasaren.gameapp.model;

/**
 * Reply holding a page link in date.link (under "date", not "data").
 */
public class LinkModel extends BaseModel {
    private DateBean date;

    public DateBean getDate() {
        return date;
    }

    public static class DateBean {
        private String link;

        public String getLink() {
            return link;
        }
    }
}
