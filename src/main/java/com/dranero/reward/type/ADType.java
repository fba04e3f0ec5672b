package com.dranero.reward.type;

/**
 * Kinds of ad requested from the SDK's server.
 */
public final class ADType {

    /**
     * 开屏广告
     */
    public static final int AD_SPLASH = 1;
    /**
     * 无入口的应用墙
     */
    public static final int AD_OUTPUT = 2;
    /**
     * 内嵌应用墙（YJFFragment）
     */
    public static final int AD_FRAGMENT = 3;

    private ADType() {
    }
}
