/*
 * Shows a web shop in a WebView. The shop's address comes from one server lookup made at the end
 * of onCreate. The page loads only when the asynchronous reply arrives with result "01" and a
 * non-null date object. The title-bar icon and the hardware back key follow the same rule: go back
 * through the WebView history while any remains, otherwise leave the screen. While browsing, links
 * with other schemes are passed to other apps through an ACTION_VIEW intent.
 */
package com.brasaren.gameapp.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.game.sdk.http.HttpCallbackUtil;
import com.kymjs.rxvolley.RxVolley;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.model.LinkModel;
import com.brasaren.gameapp.view.TimerView;

/**
 * The H5 shop opened from the member introduction page. Its address is fetched from
 * "query/link", as the other shop pages do, and loaded when the result is "01". No task opens
 * this page with a countdown, so the timer stays hidden. Back steps through the page history
 * before closing.
 */
public class YMH5ShopActivity extends ImmerseActivity {
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.time_view)
    TimerView timeView;
    @BindView(R.id.iv_titleLeft)
    ImageView iv_titleLeft;
    @BindView(R.id.tv_titleName)
    TextView tv_titleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ymh5_shop);
        // Binding has to come before any field use below, because the fields are null until this
        // call.
        ButterKnife.bind(this);
        tv_titleName.setText("商城");
        timeView.setVisibility(View.GONE);
        iv_titleLeft.setOnClickListener(v -> {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        });
        // JavaScript and DOM storage are enabled for the page's scripts. Wide viewport together
        // with overview mode scales a wide page down to fit the screen.
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load http, https and ftp addresses itself;
                // "https" passes because it starts with "http".
                if (url.startsWith("http") || url.startsWith("ftp")) {
                    return false;
                }
                // weixin://, alipays:// and the like go to the app that handles them.
                try {
                    // If no app handles the scheme, startActivity throws, and the catch below
                    // shows a toast instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    Toast.makeText(view.getContext(), "手机还没有安装支持打开此网页的应用！", Toast.LENGTH_SHORT).show();
                }
                // Returning true stops the WebView from loading the scheme itself, whether or not
                // another app opened it.
                return true;
            }
        });
        loadLink();
    }

    private void loadLink() {
        RxVolley.get("https://game.example/369GPM/query/link", new HttpCallbackUtil<LinkModel>(this, LinkModel.class) {
            @Override
            public void onDataSuccess(LinkModel data) {
                // A null reply, any other result code or a missing date object leaves the WebView
                // blank, with no retry and no message.
                if (data != null && "01".equals(data.getResult()) && data.getDate() != null) {
                    mWebView.loadUrl(data.getDate().getLink());
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only while history remains; otherwise default handling finishes the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the hidden timer view, then releases the WebView; the WebView must not be touched
        // after destroy().
        timeView.setStopTimer();
        mWebView.destroy();
    }
}
