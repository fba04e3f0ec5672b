package com.dranero.reward.ads.yjf;

import com.dranero.reward.bean.ADInfoBean;
import com.dranero.reward.error.EmarAdError;

/**
 * Result of an ad-zone request, delivered on the main thread.
 */
public interface OnGetAdDataListener {

    void onData(ADInfoBean data);

    void onError(EmarAdError error);
}
