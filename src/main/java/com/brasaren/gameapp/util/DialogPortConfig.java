/*
 * Portrait dialog variant whose configAuthPage passes a bottom value, 3 on API 26 and 7 on every
 * other level, to the inherited updateScreenSize.
 */
package com.brasaren.gameapp.util;

import android.app.Activity;
import android.os.Build;

/**
 * 竖屏 dialog 样式配置
 */
public class DialogPortConfig extends BaseUIConfig {

    public DialogPortConfig(Activity activity) {
        super(activity);
    }

    @Override
    public void configAuthPage() {

        int norBottom = Build.VERSION.SDK_INT == Build.VERSION_CODES.O ? 3 : 7;
        updateScreenSize(norBottom);

        int screenWidthDp = mScreenWidthDp;
        int sloganOffsetY = (int) (mScreenHeightDp * 0.65f) - 50;
        int logoOffsetY = (sloganOffsetY)/10;


    }
}
