package com.brasaren.gameapp.ui.ksvideo;

/**
 * The content-SDK position ids this app's screens load.
 */
public enum TestPosId {
    POSID_CONTENT_ALLIANCE_TYPE_(90009L);

    public final long posId;

    TestPosId(long posId) {
        this.posId = posId;
    }
}
