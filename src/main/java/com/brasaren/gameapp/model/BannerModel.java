package com.brasaren.gameapp.model;

/**
 * Reply of the shop background: data.slide_url is the path of the banner image.
 */
public class BannerModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String slide_url;

        public String getSlide_url() {
            return slide_url;
        }
    }
}
