package com.brasaren.gameapp.model;

/**
 * Share content of a welfare project and the member's rank; the reply holds it in data.
 */
public class WelfareShared {
    private WelfareShared data;
    private String title;
    private String url;
    private String sharetext;
    private String username;
    private int rank;
    private int totalCnt;
    private String content;

    public WelfareShared getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getSharetext() {
        return sharetext;
    }

    public String getUsername() {
        return username;
    }

    public int getRank() {
        return rank;
    }

    public int getTotalCnt() {
        return totalCnt;
    }

    public String getContent() {
        return content;
    }
}
