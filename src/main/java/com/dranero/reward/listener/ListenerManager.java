/*
 * Keeps one list of event listeners for the process. Each posted reward-video event goes to all of
 * them, with one task per listener queued on the main looper, so events may be posted from any
 * thread.
 */
package com.dranero.reward.listener;

import android.os.Handler;
import android.os.Looper;

import com.dranero.reward.util.EmarLogger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands reward-video events of the ad platforms (platform 1 GDT, 2 CSJ) to the registered
 * listeners, on the main thread.
 * <p>
 * No-ad events: 0 loaded, 1 shown, 2 rewarded, 3 completed, 4 closed, 5 not initialised,
 * 6 clicked, 7 error. Web events: 0 no ad, 1 closed, 2 loaded, 3 rewarded, 4 error 5002.
 */
public final class ListenerManager {

    private static final String TAG = "ListenerManager";

    private static final ListenerManager INSTANCE = new ListenerManager();

    public interface OnADEventListener {

        void onNoADEvent(int platform, int status);

        void onWebEvent(int platform, int status);
    }

    /**
     * A copy-on-write list lets each post walk a snapshot while listeners are added or removed
     * from other threads, without locking.
     */
    private final List<OnADEventListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ListenerManager() {
    }

    public static ListenerManager getInstance() {
        return INSTANCE;
    }

    public void addListener(OnADEventListener listener) {
        // Adding a listener that is already registered is ignored, so each listener hears an event
        // once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(OnADEventListener listener) {
        // Events already queued for a removed listener still reach it, because each task holds the
        // listener itself.
        listeners.remove(listener);
    }

    public void postNoADEvent(final int platform, final int status) {
        EmarLogger.i(TAG, "postNoADEvent platform:" + platform + ",status:" + status);
        // With no listeners registered, the event is only logged.
        for (final OnADEventListener listener : listeners) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onNoADEvent(platform, status);
                }
            });
        }
    }

    public void postWebEvent(final int platform, final int status) {
        EmarLogger.i(TAG, "postWebEvent platform:" + platform + ",status:" + status);
        for (final OnADEventListener listener : listeners) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onWebEvent(platform, status);
                }
            });
        }
    }
}
