package com.solsarex.yhfgdtad;

import org.json.JSONObject;

/**
 * Outcome of an HttpUtils request, called on the request's worker thread.
 */
public interface ZyHttpCallback {

    /**
     * @param result the answer (or its "data" part), by request
     */
    void onSuccessed(JSONObject result);

    /**
     * @param code the answer's own code, the HTTP status, "300" for an unreadable answer or "400"
     *             for a failed connection
     */
    void onFailed(String code, String msg);
}
