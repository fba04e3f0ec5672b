package com.game.sdk.model;

/**
 * Invitation code entered at registration, with the new member's id.
 */
public class SubmitInvitationModel {
    private String invcode;
    private String memId;

    public void setInvcode(String invcode) {
        this.invcode = invcode;
    }

    public void setMemId(String memId) {
        this.memId = memId;
    }
}
