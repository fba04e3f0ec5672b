/*
 * A response holding a String message, a String result and a Conf of six int task settings. Conf
 * is an inner class, so every Conf instance is tied to one TaskConf instance. The accessors get
 * and set the fields directly, with no checks.
 */
package com.brasaren.gameapp.model;

public class TaskConf {

    private Conf data;
    private String message;
    private String result;

    public Conf getData() {
        return data;
    }

    public void setData(Conf data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Not static, so creating one outside TaskConf needs an existing instance, as in taskConf.new
     * Conf().
     */
    public class Conf {
        public int getNovelDuration() {
            return novelDuration;
        }

        public void setNovelDuration(int novelDuration) {
            this.novelDuration = novelDuration;
        }

        public int getVideoDuration() {
            return videoDuration;
        }

        public void setVideoDuration(int videoDuration) {
            this.videoDuration = videoDuration;
        }

        public int getNoveInterval() {
            return noveInterval;
        }

        public void setNoveInterval(int noveInterval) {
            this.noveInterval = noveInterval;
        }

        public int getVideoInterval() {
            return videoInterval;
        }

        public void setVideoInterval(int videoInterval) {
            this.videoInterval = videoInterval;
        }

        public int getNoveRedTop() {
            return noveRedTop;
        }

        public void setNoveRedTop(int noveRedTop) {
            this.noveRedTop = noveRedTop;
        }

        public int getVideoRedTop() {
            return videoRedTop;
        }

        public void setVideoRedTop(int videoRedTop) {
            this.videoRedTop = videoRedTop;
        }

        /**
         * These fields are package-private, so classes in this package can reach them without the
         * accessors. They read 0 until set.
         */
        int novelDuration;
        int videoDuration;
        int noveInterval;
        int videoInterval;
        int noveRedTop;
        int videoRedTop;
    }
}
