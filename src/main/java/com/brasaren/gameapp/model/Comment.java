/*
 * One game comment with its author, text, score and time. Only status has a setter, so a like can
 * be shown by changing this object rather than building a new one.
 */
package com.brasaren.gameapp.model;

/**
 * One game comment. status 2 means the user liked it; create_time is in seconds.
 */
public class Comment {
    private String gc_id;
    private String username;
    private String portrait;
    private String cont;
    private int score;
    /**
     * create_time is a long in seconds; multiply by 1000 before handing it to java.util.Date, e.g.
     * 5 becomes 5000.
     */
    private long create_time;
    private int status;

    public String getGc_id() {
        return gc_id;
    }

    public String getUsername() {
        return username;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getCont() {
        return cont;
    }

    public int getScore() {
        return score;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
