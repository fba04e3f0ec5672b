/*
 * Holds the unread count; cnt reads 0 when a reply omits it.
 */
package com.brasaren.gameapp.model;

/**
 * Unread message count.
 */
public class MessageCntModel {
    private int cnt;

    public int getCnt() {
        return cnt;
    }
}
