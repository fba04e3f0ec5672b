/*
 * Static helpers that each build and fire one RxVolley request from a URL, params and callback.
 * They differ only in HTTP method, JSON or default content type, caching and retry policy, and
 * they share no state. Any exception thrown while building or dispatching is caught and discarded,
 * so callers never see an exception and learn the outcome only through the callback.
 */
package com.brasaren.gameapp.ui;

import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.kymjs.rxvolley.http.DefaultRetryPolicy;

public class RxVolleyCache {



        /**
         * rxvolley json get 的封装 没有缓存
         */


        public static void jsonGetNoCache(String url, HttpParams params, HttpCallback callback) {
            // The empty catch means a failure here reaches the caller only if the callback reports
            // it.
            try {
                // This is a GET with a JSON content type. The retry policy gives a 30000 ms
                // timeout, one retry and a backoff multiplier of 1.0, and cacheTime(0) gives
                // responses no cache lifetime.
                new RxVolley.Builder()
                        .url(url)
                        .params(params)
                        .contentType(RxVolley.ContentType.JSON)
                        .httpMethod(RxVolley.Method.GET)
                        .retryPolicy(new DefaultRetryPolicy(30000, 1,1.0f))
                        .callback(callback)
                        .cacheTime(0)
                        .doTask();
            } catch (Exception e) {

            }
        }

    /**
     * rxvolley 的封装 没有缓存
     */

    public static void getNoCache(String url, HttpParams params, HttpCallback callback) {
        try {
            // This is like jsonGetNoCache but sets no HTTP method or content type, so both stay at
            // the builder defaults and the params are not sent as JSON.
            new RxVolley.Builder()
                    .url(url)
                    .params(params)
                    .callback(callback)
                    .cacheTime(0)
                    .retryPolicy(new DefaultRetryPolicy(30000, 1,1.0f))
                    .doTask();
        } catch (Exception e) {

        }
    }





    /**
     * rxvolley json post 的封装 有缓存
     */
    public static void jsonPostCache(String url, HttpParams params, HttpCallback callback) {
        try {
            // This request turns on shouldCache(true) but sets no retry policy, so unlike the
            // other POST helpers it uses the builder's default retry behaviour.
            new RxVolley.Builder()
                    .url(url)
                    .params(params)
                    .contentType(RxVolley.ContentType.JSON)
                    .httpMethod(RxVolley.Method.POST)
                    .shouldCache(true)
                    .callback(callback)
                    .doTask();
        } catch (Exception e) {
        }

    }


    /**
     * rxvolley json post 的封装
     */
    public static void jsonPost(String url, HttpParams params, HttpCallback callback) {
        try {
            // This is a JSON POST with the 30000 ms, one-retry policy and no cache option, the
            // same builder calls as jsonPostNoCacheRetry.
            new RxVolley.Builder()
                    .url(url)
                    .params(params)
                    .contentType(RxVolley.ContentType.JSON)
                    .httpMethod(RxVolley.Method.POST)
                    .retryPolicy(new DefaultRetryPolicy(30000, 1,1.0f))
                    .callback(callback)
                    .doTask();

        } catch (Exception e) {

        }


    }


    /**
     * rxvolley str post 的封装
     * 有缓存
     */
    public static void postCache(String url, HttpParams params, HttpCallback callback) {
        try {
            // This is the default-content-type counterpart of jsonPostCache: a POST with
            // shouldCache(true) and the default retry policy.
            new RxVolley.Builder()
                    .url(url)
                    .params(params)
                    .httpMethod(RxVolley.Method.POST)
                    .shouldCache(true)
                    .callback(callback)
                    .doTask();
        } catch (Exception e) {

        }


    }


    /**
     * rxvolley json post 的封装
     * 有缓存
     */
    public static void jsonPostRetry(String url, HttpParams params, HttpCallback callback) {
        try {
            // This combines jsonPostCache's shouldCache(true) with the shared 30000 ms, one-retry
            // policy.
            new RxVolley.Builder()
                    .url(url)
                    .params(params)
                    .contentType(RxVolley.ContentType.JSON)
                    .httpMethod(RxVolley.Method.POST)
                    .shouldCache(true)
                    .retryPolicy(new DefaultRetryPolicy(30000, 1,1.0f))
                    .callback(callback)
                    .doTask();
        } catch (Exception e) {

        }
    }


    /**
     * rxvolley json post 的封装
     * 不缓存的
     */
    public static void jsonPostNoCacheRetry(String url, HttpParams params, HttpCallback callback) {
        try {
            // This makes the same builder calls as jsonPost, so whether the response is cached is
            // left to the builder defaults.
            new RxVolley.Builder()
                    .url(url)
                    .params(params)
                    .contentType(RxVolley.ContentType.JSON)
                    .httpMethod(RxVolley.Method.POST)
                    .retryPolicy(new DefaultRetryPolicy(30000, 1,1.0f))
                    .callback(callback)
                    .doTask();
        } catch (Exception e) {

        }

    }


    /**
     * rxvolley post 的封装
     * 不缓存
     */
    public static void post(String url, HttpParams params, HttpCallback callback) {
        try {
            // This is a POST with the default content type and the shared 30000 ms, one-retry
            // policy, and no cache option is set.
            new RxVolley.Builder()
                    .url(url)
                    .params(params)
                    .httpMethod(RxVolley.Method.POST)
                    .retryPolicy(new DefaultRetryPolicy(30000, 1,1.0f))
                    .callback(callback)
                    .doTask();
        } catch (Exception e) {

        }

    }





}
