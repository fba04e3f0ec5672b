/*
 * Holds the benefit list directly in data; each DataBean gives one benefit's url, name and detail
 * text.
 */
package com.brasaren.gameapp.model;

import java.util.List;

/**
 * VIP benefits.
 */
public class VipEquityBean {
    /**
     * A list rather than a wrapper object; null when never set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String url;
        private String name;
        private String detail;

        public String getUrl() {
            return url;
        }

        public String getName() {
            return name;
        }

        public String getDetail() {
            return detail;
        }
    }
}
