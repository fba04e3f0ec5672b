// Stand-in for RxVolley (com.kymjs.rxvolley), written from this project's calls: the error handed
// to HttpCallback.onFailure when a request fails (no reply, or a reply whose status is not 2xx).
package com.kymjs.rxvolley.http;

/**
 * A failed request: errorNo is the HTTP status, or -1 when no reply came (no connection,
 * time-out, TLS failure); the reply body is kept when there was one.
 */
public class VolleyError extends Exception {
    private final int errorNo;
    private final String responseBody;

    public VolleyError(int errorNo, String message, String responseBody, Throwable cause) {
        super(message, cause);
        this.errorNo = errorNo;
        this.responseBody = responseBody;
    }

    public int getErrorNo() {
        return errorNo;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
