/*
 * One message row. setReaded lets a caller change the read flag locally, for example after the
 * message is shown.
 */
package com.brasaren.gameapp.model;

/**
 * One message row. createtime is in seconds; readed "1" marks an unread message.
 */
public class Message {
    private String msgid;
    private String type;
    private String title;
    private String content;
    private String readed;
    /**
     * createtime counts seconds, so multiply by 1000 for APIs that take milliseconds: 1600000000
     * becomes 1600000000000.
     */
    private long createtime;

    public String getMsgid() {
        return msgid;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getReaded() {
        return readed;
    }

    public void setReaded(String readed) {
        this.readed = readed;
    }

    public long getCreatetime() {
        return createtime;
    }
}
