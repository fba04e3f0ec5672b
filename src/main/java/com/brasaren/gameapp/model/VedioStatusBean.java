/*
 * Lists the videos already watched under data.watchVideos; each entry holds only its video id, as
 * an int.
 */
package com.brasaren.gameapp.model;

import java.util.List;

/**
 * Reward videos already watched today.
 */
public class VedioStatusBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null rather than empty when never set.
         */
        private List<WatchVideosBean> watchVideos;

        public List<WatchVideosBean> getWatchVideos() {
            return watchVideos;
        }

        public static class WatchVideosBean {
            private int videosId;

            public int getVideosId() {
                return videosId;
            }
        }
    }
}
