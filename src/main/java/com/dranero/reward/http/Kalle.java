/*
 * Gives the SDK's HTTP code one shared Config whose main executor posts each task to a handler on
 * the main looper, so results can be handed back on the main thread.
 */
package com.dranero.reward.http;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * <p>Settings shared by the HTTP code of the SDK.</p>
 */
public final class Kalle {

    private static final Config CONFIG = new Config();

    private Kalle() {
    }

    public static Config getConfig() {
        return CONFIG;
    }

    public static final class Config {

        private final Executor mMainExecutor = new MainExecutor();

        private Config() {
        }

        /**
         * Runs tasks on the main thread.
         */
        public Executor getMainExecutor() {
            return mMainExecutor;
        }
    }

    private static final class MainExecutor implements Executor {

        private final Handler mHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // post only queues the task, so it runs later even when execute is called on the main
            // thread.
            mHandler.post(command);
        }
    }
}
