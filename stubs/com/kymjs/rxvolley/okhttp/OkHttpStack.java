// Stand-in for RxVolley (com.kymjs.rxvolley), written from this project's calls: the HTTP stack
// that sends RxVolley's requests, here the served OkHttp client.
package com.kymjs.rxvolley.okhttp;

import okhttp3.OkHttpClient;

/**
 * Sends requests with the given OkHttpClient.
 */
public class OkHttpStack {
    private final OkHttpClient client;

    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
