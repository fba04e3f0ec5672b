/*
 * Base AdListener on the raw type, so every message is an Object. onError logs the message and
 * every other callback does nothing, so subclasses override only the events they need.
 */
package com.brasaren.gameapp.advertis.listener;

import android.util.Log;

public abstract class SimpleAdListener implements AdListener {
    private static final String TAG = SimpleAdListener.class.getSimpleName();

    @Override
    public void onError(Object msg) {
        Log.e(TAG, "onError: " + msg);
    }

    @Override
    public void onLoadCompleted(Object msg) {
    }

    @Override
    public void onADShow(Object msg) {
    }


    @Override
    public void onAdEnd(Object msg) {

    }

    @Override
    public void OnADTimer(Object msg) {

    }

    @Override
    public void onADClicked(Object msg) {
    }
}
