package com.brasaren.gameapp.ui.listener;

import android.view.View;

/**
 * A click listener that drops clicks coming within a second of the last accepted one, so a
 * double tap does not run an action twice.
 */
public abstract class CustomClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 1000L;
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_INTERVAL) {
            lastClickTime = now;
            onSingleClick();
        }
    }

    protected abstract void onSingleClick();
}
