// Stand-in for the tamic jswebview library (not served by any registry): written from this project's
// calls; an android.webkit.WebView with a thin progress bar over its top edge that follows page loads.
package com.tamic.jswebview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tamic.jswebview.browse.JsWeb.CustomWebViewClient;

import java.util.Map;

public class ProgressBarWebView extends FrameLayout {

    private final WebView webView;
    private final ProgressBar progressBar;
    private WebViewClient client;

    public ProgressBarWebView(Context context) {
        this(context, null);
    }

    public ProgressBarWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    public WebView getWebView() {
        return webView;
    }

    public void setWebViewClient(WebViewClient client) {
        this.client = client;
        webView.setWebViewClient(client);
    }

    public void loadUrl(String url) {
        progressBar.setVisibility(View.VISIBLE);
        Map<String, String> headers = client instanceof CustomWebViewClient
                ? ((CustomWebViewClient) client).onPageHeaders(url) : null;
        if (headers != null && !headers.isEmpty()) {
            webView.loadUrl(url, headers);
        } else {
            webView.loadUrl(url);
        }
    }
}
