package com.game.sdk.domain;

/**
 * The device as registered with the server.
 */
public class DeviceBean {
    private String device_id;

    public String getDevice_id() {
        return device_id;
    }
}
