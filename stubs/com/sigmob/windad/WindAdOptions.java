// Stand-in for the Sigmob ad SDK (not served by any registry): the app id and key given at start-up, unused here.
package com.sigmob.windad;

public class WindAdOptions {

    public WindAdOptions(String appId, String appKey, boolean usePersonalizedAdvertising) {
    }
}
