package com.brasaren.gameapp.util;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * An item animator that moves and changes items at once, so a refreshed row does not flash.
 */
public class RecyclerViewNoAnimator extends DefaultItemAnimator {

    public RecyclerViewNoAnimator() {
        setSupportsChangeAnimations(false);
        setAddDuration(0);
        setChangeDuration(0);
        setMoveDuration(0);
        setRemoveDuration(0);
    }
}
