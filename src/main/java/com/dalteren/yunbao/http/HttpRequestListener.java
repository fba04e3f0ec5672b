package com.dalteren.yunbao.http;

import org.json.JSONObject;

/**
 * Outcome of an HttpRequest, called on the request's worker thread.
 */
public interface HttpRequestListener {

    void onSuccess(JSONObject result);

    void onException(Exception e);
}
