package com.dranero.reward.ads;

import com.dranero.reward.error.EmarAdError;

/**
 * Told when an ad could not be served.
 */
public interface ADListener {

    void onNoAd(EmarAdError error);
}
