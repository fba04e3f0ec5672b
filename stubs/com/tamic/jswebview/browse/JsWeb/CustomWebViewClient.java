// Stand-in for the tamic jswebview library (not served by any registry): written from this project's
// calls; a WebViewClient that loads each page with the headers onPageHeaders gives, and on a load error
// shows the page onPageError names instead (when it names another one).
package com.tamic.jswebview.browse.JsWeb;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

public abstract class CustomWebViewClient extends WebViewClient {

    /** webView is the view this client serves. */
    public CustomWebViewClient(WebView webView) {
    }

    /** Extra request headers for url, or null for none. */
    public abstract Map<String, String> onPageHeaders(String url);

    /** Page to show when url fails to load, or null to leave the error. */
    public abstract String onPageError(String url);

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Map<String, String> headers = onPageHeaders(url);
        if (headers != null && !headers.isEmpty()) {
            view.loadUrl(url, headers);
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        String page = onPageError(failingUrl);
        if (page != null && !page.equals(failingUrl)) {
            view.loadUrl(page);
        }
    }
}
