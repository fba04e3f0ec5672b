// Stand-in for the com.liang530 helper library (not served by any registry): written from this project's calls; builds one RxVolley GET or POST with the given params for a screen (activity, fragment, view or other owner) and hands the reply to the callback.
package com.liang530.rxvolley;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;

public class NetRequest {

    private final Object owner;
    private HttpParams params;
    private boolean showDialog = false;

    private NetRequest(Object owner) {
        this.owner = owner;
    }

    /**
     * The owner gives the callback its context (for toasts and the wait dialog) when it is a
     * Context, a fragment, a view or a dialog.
     */
    public static NetRequest request(Object owner) {
        return new NetRequest(owner);
    }

    public NetRequest setParams(HttpParams params) {
        this.params = params;
        return this;
    }

    public NetRequest showDialog(boolean showDialog) {
        this.showDialog = showDialog;
        return this;
    }

    public void get(String url, HttpCallback callback) {
        send(url, RxVolley.Method.GET, callback);
    }

    public void post(String url, HttpCallback callback) {
        send(url, RxVolley.Method.POST, callback);
    }

    private void send(String url, int method, HttpCallback callback) {
        if (callback instanceof HttpJsonCallBackDialog) {
            ((HttpJsonCallBackDialog<?>) callback).bind(ownerContext(), showDialog);
        }
        RxVolley.Builder builder = new RxVolley.Builder()
                .url(url)
                .httpMethod(method)
                .callback(callback);
        if (params != null) {
            builder.params(params);
        }
        builder.doTask();
    }

    private Context ownerContext() {
        if (owner instanceof Context) {
            return (Context) owner;
        }
        if (owner instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) owner).getActivity();
        }
        if (owner instanceof android.app.Fragment) {
            return ((android.app.Fragment) owner).getActivity();
        }
        if (owner instanceof View) {
            return ((View) owner).getContext();
        }
        if (owner instanceof Dialog) {
            return ((Dialog) owner).getContext();
        }
        return null;
    }
}
