package com.brasaren.gameapp.model;

/**
 * Reply to a nickname change; data is the server's result text.
 */
public class UpdateNickNameRequest {
    public String data;
}
