package com.brasaren.gameapp.model;

/**
 * A video channel tab: its title and the channel id of the content SDK.
 */
public class ChannelInfo {
    private String channelName;
    private int channelId;

    public ChannelInfo(String channelName, int channelId) {
        this.channelName = channelName;
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getChannelId() {
        return channelId;
    }
}
