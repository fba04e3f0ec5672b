/*
 * Builds the launch intent in one of four start methods; onCreate then reads the extras into url,
 * param and isPost, configures the WebView in initWeb and makes the first load through loadPage.
 * loadPage is the one place that chooses between a POST, a GET with a query and a plain GET, and
 * the pull-to-refresh listener reuses it while nothing has loaded yet. Links with non-web schemes
 * and downloads leave the app through openOutside. Both the back arrow and the back key walk the
 * WebView history before the screen closes.
 */
package com.brasaren.gameapp.ui.gamepay;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.view.WebView4Scroll;

/**
 * Shows one web page under a title bar: agreements, game download pages, news, lottery pages and
 * message details.
 *
 * Extras: "title", "url", and optionally "param", a url-encoded query. start(..., param) appends
 * param to the url of a GET; startPrivateUrl posts param as the form body. start(..., true) also
 * shows the right title button "关闭", which closes the page at once while the back arrow steps
 * back through the page history first. Pull to refresh reloads the page.
 */
public class WebViewActivity extends ImmerseActivity {
    @BindView(R.id.webView)
    WebView4Scroll webView;
    @BindView(R.id.swrefresh)
    SwipeRefreshLayout swrefresh;
    @BindView(R.id.iv_titleLeft)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.fl_game)
    FrameLayout flGame;

    /**
     * Read once in onCreate; loadPage and the refresh listener use these three fields instead of
     * the intent.
     */
    private String url;
    private String param;
    private boolean isPost;

    public static void start(Context context, String title, String url) {
        // A null param makes loadPage skip both the POST and the query branch and load the url as
        // given.
        start(context, title, url, (String) null);
    }

    public static void start(Context context, String title, String url, String param) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("param", param);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, e.g. when called from a service or the application context.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, String title, String url, boolean showClose) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        // No "param" extra is put here, so this overload always loads the url as a plain GET.
        intent.putExtra("showClose", showClose);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens url with param sent as the POST form body, for pages that need the signed request
     * fields.
     */
    public static void startPrivateUrl(Context context, String title, String url, String param) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("param", param);
        // With isPost set, loadPage sends param as the body even when it is empty.
        intent.putExtra("isPost", true);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        tvTitleName.setText(intent.getStringExtra("title"));
        url = intent.getStringExtra("url");
        param = intent.getStringExtra("param");
        isPost = intent.getBooleanExtra("isPost", false);
        TextView tvTitleRight = findViewById(R.id.tv_titleRight);
        // The flag defaults to false, so only the boolean start overload can show the close
        // button.
        if (intent.getBooleanExtra("showClose", false)) {
            tvTitleRight.setVisibility(View.VISIBLE);
            tvTitleRight.setText("关闭");
        } else {
            tvTitleRight.setVisibility(View.GONE);
        }
        // Settings and clients are installed before loadPage so the first request already runs
        // with JavaScript and the link handling below.
        initWeb();
        loadPage();
    }

    private void initWeb() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String loadUrl) {
                // Prefix checks cover both http and https; returning false lets the WebView load
                // the page itself.
                if (loadUrl.startsWith("http") || loadUrl.startsWith("ftp")) {
                    return false;
                }
                // Other schemes (weixin://, alipays://, market://) go to the app that handles them.
                openOutside(loadUrl);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress 100 marks the end of a load and stops the pull-to-refresh spinner; the
                // null check covers callbacks arriving without the bound view.
                if (newProgress == 100 && swrefresh != null && swrefresh.isRefreshing()) {
                    swrefresh.setRefreshing(false);
                }
            }
        });
        // A download link (an apk on an install page) is handed to the system.
        webView.setDownloadListener((downloadUrl, userAgent, contentDisposition, mimetype, contentLength) -> openOutside(downloadUrl));
        swrefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // An empty current url means no page has loaded yet, so reload would have nothing
                // to repeat and the first load is tried again instead.
                if (TextUtils.isEmpty(webView.getUrl())) {
                    loadPage();
                } else {
                    webView.reload();
                }
            }
        });
    }

    private void loadPage() {
        // An empty url leaves the page blank and only stops a spinner started by a pull.
        if (TextUtils.isEmpty(url)) {
            swrefresh.setRefreshing(false);
            return;
        }
        if (isPost) {
            // The body is the raw param string as bytes, e.g. "a=1&b=2"; a null param posts an
            // empty body.
            webView.postUrl(url, (param == null ? "" : param).getBytes());
        } else if (!TextUtils.isEmpty(param)) {
            webView.loadUrl(url + (url.contains("?") ? "&" : "?") + param);
        } else {
            webView.loadUrl(url);
        }
    }

    private void openOutside(String outsideUrl) {
        // Any failure to find an app for the uri is caught and shown as a toast, so an unknown
        // scheme does not crash the page.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(outsideUrl));
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, "手机还没有安装支持打开此网页的应用！", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.iv_titleLeft, R.id.tv_titleRight})
    public void onClick(View view) {
        if (!CustomClick.onClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_titleLeft:
                // The arrow goes back one page while there is history and closes the screen only
                // from the first page.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            // Closes at once, skipping any page history.
            case R.id.tv_titleRight:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back arrow; other keys, and back on the first page, go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Loading is stopped before destroy, and the null check covers a view that was never
        // bound.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
