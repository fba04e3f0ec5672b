/*
 * Holds one log entry that can only be built through the nested Builder: each setter stores a
 * value and returns the builder, and create copies all eleven values into a new bean. Fields never
 * set keep their defaults, 0 for numbers and null for text. BaseAD.uploadLog, for example, sets
 * only sdkLogType, adzoneId, adStatus and clickTime, so every video field stays 0 or null.
 */
package com.dranero.reward.bean;

/**
 * One entry of the ad log sent to the SDK's server. Times are milliseconds since the epoch as
 * text; durations are whole seconds as text.
 */
public class UploadInfoBean {

    /**
     * Ad platform of a video: 1 GDT, 2 CSJ.
     */
    private int videoDockingMedia;
    private int videoStatus;
    private String clickTime;
    private String sdkLogType;
    private String videoPlayTime;
    private String videoPlayError;
    private String videoDuration;
    private String videoOverTime;
    private String videoTotalTime;
    private String adzoneId;
    /**
     * State of a zone that is not a video (3 shown, 5 picture failed, 6 clicked, 7 error).
     */
    private int adStatus;

    /**
     * The values are copied, so setter calls made on the same builder after create do not change
     * an entry already made.
     */
    private UploadInfoBean(Builder builder) {
        videoDockingMedia = builder.videoDockingMedia;
        videoStatus = builder.videoStatus;
        clickTime = builder.clickTime;
        sdkLogType = builder.sdkLogType;
        videoPlayTime = builder.videoPlayTime;
        videoPlayError = builder.videoPlayError;
        videoDuration = builder.videoDuration;
        videoOverTime = builder.videoOverTime;
        videoTotalTime = builder.videoTotalTime;
        adzoneId = builder.adzoneId;
        adStatus = builder.adStatus;
    }

    /**
     * A builder can be reused, since each create makes a separate entry from its current values: a
     * second create after setAdStatus(6) yields a clicked entry, while the first keeps its own
     * status.
     */
    public static class Builder {

        private int videoDockingMedia;
        private int videoStatus;
        private String clickTime;
        private String sdkLogType;
        private String videoPlayTime;
        private String videoPlayError;
        private String videoDuration;
        private String videoOverTime;
        private String videoTotalTime;
        private String adzoneId;
        private int adStatus;

        public Builder setVideoDockingMedia(int videoDockingMedia) {
            this.videoDockingMedia = videoDockingMedia;
            return this;
        }

        public Builder setVideoStatus(int videoStatus) {
            this.videoStatus = videoStatus;
            return this;
        }

        /**
         * BaseAD passes System.currentTimeMillis() + "" here, the current millisecond time as
         * text.
         */
        public Builder setClickTime(String clickTime) {
            this.clickTime = clickTime;
            return this;
        }

        public Builder setSdkLogType(String sdkLogType) {
            this.sdkLogType = sdkLogType;
            return this;
        }

        public Builder setVideoPlayTime(String videoPlayTime) {
            this.videoPlayTime = videoPlayTime;
            return this;
        }

        public Builder setVideoPlayError(String videoPlayError) {
            this.videoPlayError = videoPlayError;
            return this;
        }

        public Builder setVideoDuration(String videoDuration) {
            this.videoDuration = videoDuration;
            return this;
        }

        public Builder setVideoOverTime(String videoOverTime) {
            this.videoOverTime = videoOverTime;
            return this;
        }

        public Builder setVideoTotalTime(String videoTotalTime) {
            this.videoTotalTime = videoTotalTime;
            return this;
        }

        public Builder setAdzoneId(String adzoneId) {
            this.adzoneId = adzoneId;
            return this;
        }

        public Builder setAdStatus(int adStatus) {
            this.adStatus = adStatus;
            return this;
        }

        public UploadInfoBean create() {
            return new UploadInfoBean(this);
        }
    }
}
