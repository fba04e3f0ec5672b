// Stand-in for the hjhrq1991 TBS JS-bridge library (not served by any registry): written from this
// project's calls; a web view (X5-style settings) built on an android.webkit.WebView it holds.
package com.hjhrq1991.library.tbs;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.tencent.smtt.sdk.WebSettings;

public class TbsBridgeWebView extends FrameLayout {

    private final WebView webView;

    public TbsBridgeWebView(Context context) {
        this(context, null);
    }

    public TbsBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WebSettings getSettings() {
        return new WebSettings(webView.getSettings());
    }

    public void loadData(String data, String mimeType, String encoding) {
        webView.loadData(data, mimeType, encoding);
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void destroy() {
        webView.destroy();
    }
}
