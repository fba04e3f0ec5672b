package com.brasaren.gameapp.model;

/**
 * Bottom banner list; each entry holds an image path relative to the picture host.
 */
public class MainBottomModel {
    public static class DataBean {
        private String img;

        public String getImg() {
            return img;
        }
    }
}
