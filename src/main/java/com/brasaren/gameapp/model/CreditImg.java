package com.brasaren.gameapp.model;

import java.util.List;

/**
 * Reply of an ID photo upload: data lists the stored files with their URLs.
 */
public class CreditImg extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String nameUrl;

        public String getNameUrl() {
            return nameUrl;
        }
    }
}
