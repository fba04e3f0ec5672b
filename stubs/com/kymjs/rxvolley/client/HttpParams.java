// Stand-in for RxVolley (com.kymjs.rxvolley), written from this project's calls: the parameters
// of one request (form fields, files, a JSON body, headers) that RxVolley turns into an OkHttp request.
package com.kymjs.rxvolley.client;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of one request. Form fields go to the query string of a GET and to the form (or
 * multipart form, when a file is put) of a POST; the JSON body set with putJsonParams is the body
 * of a JSON POST. Headers are sent on every method. A key put twice keeps its last value.
 */
public class HttpParams {
    private final Map<String, String> urlParams = new LinkedHashMap<>();
    private final transient Map<String, File> fileParams = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String jsonParams;
    private String contentType;

    public void put(String key, String value) {
        urlParams.put(key, value);
    }

    public void put(String key, int value) {
        urlParams.put(key, String.valueOf(value));
    }

    public void put(String key, File file) {
        fileParams.put(key, file);
    }

    public void putHeaders(String key, String value) {
        headers.put(key, value);
    }

    public void putJsonParams(String json) {
        this.jsonParams = json;
    }

    /**
     * Media type of the JSON body, e.g. "application/json".
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * The form fields, from which RxVolley builds the request.
     */
    public Map<String, String> getUrlParamsMap() {
        return Collections.unmodifiableMap(urlParams);
    }

    /**
     * The form fields as an application/x-www-form-urlencoded body: "key=value&...".
     */
    public String getUrlParams() {
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : urlParams.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return body.toString();
    }

    public Map<String, File> getFileParams() {
        return Collections.unmodifiableMap(fileParams);
    }

    public Map<String, String> getHeaders() {
        return Collections.unmodifiableMap(headers);
    }

    public String getJsonParams() {
        return jsonParams;
    }

    public String getContentType() {
        return contentType;
    }
}
