package com.brasaren.gameapp.model;

/**
 * A tag the user picked, stored as JSON. DataBean keeps only the id for upload.
 */
public class BallModel {
    private String id;

    public String getId() {
        return id;
    }

    public static class DataBean {
        private String id;

        public DataBean(String id) {
            this.id = id;
        }
    }
}
