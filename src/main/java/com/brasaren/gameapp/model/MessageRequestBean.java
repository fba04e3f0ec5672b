package com.brasaren.gameapp.model;

import java.util.List;

/**
 * One page of messages with the total count.
 */
public class MessageRequestBean {
    private int count;
    private List<Message> list;

    public int getCount() {
        return count;
    }

    public List<Message> getList() {
        return list;
    }
}
