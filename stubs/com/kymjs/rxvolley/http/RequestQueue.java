// Stand-in for RxVolley (com.kymjs.rxvolley), written from this project's calls: the queue that
// runs RxVolley's requests on background threads through an OkHttpStack.
package com.kymjs.rxvolley.http;

import com.kymjs.rxvolley.okhttp.OkHttpStack;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs requests on its own daemon threads (up to four at a time, like a network dispatcher
 * pool). This stand-in caches no replies.
 */
public class RequestQueue {
    private static final int THREADS = 4;

    private final OkHttpStack stack;
    private final ExecutorService executor;

    private RequestQueue(OkHttpStack stack) {
        this.stack = stack;
        final AtomicInteger count = new AtomicInteger();
        this.executor = Executors.newFixedThreadPool(THREADS, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "RxVolley-network-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    /**
     * cacheDir is accepted for the callers' sake and not used: no reply is cached.
     */
    public static RequestQueue newRequestQueue(File cacheDir, OkHttpStack stack) {
        return new RequestQueue(stack);
    }

    public OkHttpStack getStack() {
        return stack;
    }

    /**
     * Runs the task on one of the queue's threads.
     */
    public void execute(Runnable task) {
        executor.execute(task);
    }
}
