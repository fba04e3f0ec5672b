/*
 * Two click throttles of 1000 ms each, with separate timestamps, so the two methods never affect
 * each other.
 */
package com.brasaren.gameapp.util;

public class CustomClick {
    private static long timeInterval = 1000L; // 点击时间间隔
    private static long mLastClickTime = 0; // 上次点击时间
    public static Boolean onClick(){
        boolean isClick = false;
        long currentTime = System.currentTimeMillis(); // 当前时间
        long duration = currentTime - mLastClickTime;
        // Requires strictly more than 1000 ms, and only accepted clicks move the window start.
        if(duration > timeInterval ){
            isClick = true;
            mLastClickTime = currentTime;
        }
        return isClick;
    }

    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 1000; // 毫秒

    public static boolean isFastClick() {
        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();
        // Returns true when at least 1000 ms have passed. The time is stored on every call, so
        // taps under a second apart keep returning false.
        if ((currentClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = currentClickTime;
        return flag;
    }
}
