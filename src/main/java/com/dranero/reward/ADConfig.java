package com.dranero.reward;

/**
 * Ad platform ids that the SDK's server hands out at start-up.
 */
public class ADConfig {

    private final String gdtAppId;
    private final String csjAppId;

    public ADConfig(String gdtAppId, String csjAppId) {
        this.gdtAppId = gdtAppId;
        this.csjAppId = csjAppId;
    }

    public String getGdtAppId() {
        return gdtAppId;
    }

    public String getCsjAppId() {
        return csjAppId;
    }
}
