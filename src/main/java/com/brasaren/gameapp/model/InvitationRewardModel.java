package com.brasaren.gameapp.model;

/**
 * Reply holding the invitation reward as text in data.
 */
public class InvitationRewardModel extends BaseModel {
    private String data;

    public String getData() {
        return data;
    }
}
