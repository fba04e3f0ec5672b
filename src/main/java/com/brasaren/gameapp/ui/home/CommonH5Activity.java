/*
 * Loads one address into a WebView and shows a title bar above it. The title is fixed from the
 * "title" extra when one is given; otherwise it follows each page title the WebView reports.
 * Non-web links are handed to other apps. The back arrow and the back key both step back through
 * the page history and close the screen only when there is none.
 */
package com.brasaren.gameapp.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;

/**
 * Plain H5 page. The address comes in the "data" extra (ImmerseActivity.goActivity) and the title
 * in "title"; without a title the page's own title is shown. Back steps through the page history
 * before closing.
 */
public class CommonH5Activity extends ImmerseActivity {

    private WebView webView;
    private TextView tvTitleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_h5);
        tvTitleName = findViewById(R.id.tv_titleName);
        webView = findViewById(R.id.web_view);
        // Final so the chrome client can test, on every page title, whether a caller's title was
        // given.
        final String title = getIntent().getStringExtra("title");
        tvTitleName.setText(title);
        // Steps back one page while there is history; on the first page it closes the screen.
        findViewById(R.id.iv_titleLeft).setOnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Covers http, https and ftp; any other scheme is opened with ACTION_VIEW, and a
                // toast appears when no app can take it.
                if (url.startsWith("http") || url.startsWith("ftp")) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    Toast.makeText(view.getContext(), "手机还没有安装支持打开此网页的应用！", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // An empty or missing "title" extra lets each new page title replace the bar text.
                if (TextUtils.isEmpty(title)) {
                    tvTitleName.setText(pageTitle);
                }
            }
        });
        // With no "data" extra nothing is loaded and the page stays blank.
        String url = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key with history is consumed; every other key goes to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the activity is torn down.
        webView.destroy();
        super.onDestroy();
    }
}
