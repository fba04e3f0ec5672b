package com.dranero.reward;

/**
 * Ids the reward SDK is built with. The SDK's own server (settings, ad zones, logs, the outward
 * address lookup) is named nowhere in this project, so no address is kept here.
 */
public final class EmarConstance {

    /**
     * Reward-video slots used by the H5 pages of the wall.
     */
    public static final String H5_GDT_POSID = "YOUR_H5_GDT_POS_ID";
    public static final String H5_CSJ_POSID = "YOUR_H5_CSJ_POS_ID";

    private EmarConstance() {
    }
}
