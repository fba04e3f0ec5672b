package com.dranero.reward.view;

import android.support.v4.app.Fragment;

import com.dranero.reward.ads.yjf.OnGetAdDataListener;
import com.dranero.reward.manager.ADManager;
import com.dranero.reward.type.ADType;

/**
 * Base of the fragments that show a wall page inside the media's own screen.
 */
public abstract class BaseYjfFragment extends Fragment {

    /**
     * Asks the SDK's server for the ad zone; the answer comes on the main thread.
     */
    protected void getAD(int id, OnGetAdDataListener listener) {
        ADManager.getInstance().getADInfo(String.valueOf(id), ADType.AD_FRAGMENT, listener);
    }

    /**
     * @return true when the page went back a step and the back key is used up
     */
    public abstract boolean onBackPressed();
}
