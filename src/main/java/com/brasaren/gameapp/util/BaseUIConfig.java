package com.brasaren.gameapp.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Base of the sign-in page layout configs: keeps the activity and its usable screen size in dp.
 */
public abstract class BaseUIConfig {
    protected Activity mActivity;
    protected int mScreenWidthDp;
    protected int mScreenHeightDp;

    public BaseUIConfig(Activity activity) {
        mActivity = activity;
    }

    public abstract void configAuthPage();

    /**
     * Measures the screen in dp and takes bottomInsetDp off its height.
     */
    protected void updateScreenSize(int bottomInsetDp) {
        DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();
        mScreenWidthDp = (int) (dm.widthPixels / dm.density);
        mScreenHeightDp = (int) (dm.heightPixels / dm.density) - bottomInsetDp;
    }
}
