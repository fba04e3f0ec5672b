// Stand-in for RxVolley (com.kymjs.rxvolley), written from this project's calls: time-out and
// retries of a request.
package com.kymjs.rxvolley.http;

/**
 * Each attempt gets the current time-out; after a time-out the request is tried again, up to
 * maxNumRetries more times, each time with the time-out grown by timeout x backoffMultiplier.
 * E.g. (30000, 1, 1.0f): a first attempt of 30 s and one retry of 60 s.
 */
public class DefaultRetryPolicy {
    private final int initialTimeoutMs;
    private final int maxNumRetries;
    private final float backoffMultiplier;

    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        this.initialTimeoutMs = initialTimeoutMs;
        this.maxNumRetries = maxNumRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    public int getInitialTimeoutMs() {
        return initialTimeoutMs;
    }

    public int getMaxNumRetries() {
        return maxNumRetries;
    }

    /**
     * The time-out of the attempt after one that took timeoutMs.
     */
    public int nextTimeoutMs(int timeoutMs) {
        return timeoutMs + (int) (timeoutMs * backoffMultiplier);
    }
}
