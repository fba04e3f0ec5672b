package com.dranero.reward;

/**
 * Addresses and ids the reward SDK is built with.
 */
public final class EmarConstance {

    /**
     * The SDK's own server: app settings, ad-zone data, logs and the outward address lookup.
     */
    public static final String BASE_URL = "https://reward.example/";

    public static final String URL_INIT = BASE_URL + "sdk/init";
    public static final String URL_AD_INFO = BASE_URL + "sdk/adzone";
    public static final String URL_LOG = BASE_URL + "sdk/log";
    public static final String URL_OUT_IP = BASE_URL + "sdk/ip";

    /**
     * Reward-video slots used by the H5 pages of the wall.
     */
    public static final String H5_GDT_POSID = "YOUR_H5_GDT_POS_ID";
    public static final String H5_CSJ_POSID = "YOUR_H5_CSJ_POS_ID";

    private EmarConstance() {
    }
}
