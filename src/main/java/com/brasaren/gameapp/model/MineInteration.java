package com.brasaren.gameapp.model;

/**
 * Interaction entries shown on the mine page.
 */
public class MineInteration {
    public static class InterationData {
        private String img_url;

        public String getImg_url() {
            return img_url;
        }
    }
}
