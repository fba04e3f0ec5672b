/*
 * Shows a page in a WebView whose address comes from one GET request; nothing is loaded until that
 * reply arrives. JavaScript and DOM storage are enabled, and pages are fitted to the screen width.
 * The WebViewClient keeps http and ftp links inside the view and hands any other scheme to the
 * system. Both the title arrow and the Back key step back through the page history first.
 */
package com.brasaren.gameapp.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.game.sdk.http.HttpCallbackUtil;
import com.kymjs.rxvolley.RxVolley;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.model.LinkModel;

/**
 * 游戏币: the web page behind the home grid's FN009 entry and the money button. As in
 * TeHuiShopActivity, which the other home page opens for the same entry, the address is fetched
 * from "query/link" and loaded only when the reply's result is "01". Back steps through the page
 * history before closing.
 */
public class WebPlayActivity extends ImmerseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_play);
        TextView tvTitleName = findViewById(R.id.tv_titleName);
        tvTitleName.setText("游戏币");
        webView = findViewById(R.id.web_view);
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
                // This is a prefix check, so "https" and "ftps" also stay in the view. Other
                // schemes, such as tel: or mailto:, go to an ACTION_VIEW intent.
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
        loadLink();
    }

    private void loadLink() {
        RxVolley.get("https://game.example/369GPM/query/link", new HttpCallbackUtil<LinkModel>(this, LinkModel.class) {
            @Override
            public void onDataSuccess(LinkModel data) {
                // A reply with any other result, or with a null getDate, loads nothing and leaves
                // the page blank.
                if (data != null && "01".equals(data.getResult()) && data.getDate() != null) {
                    webView.loadUrl(data.getDate().getLink());
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted only while the page has history to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        webView.destroy();
        super.onDestroy();
    }
}
