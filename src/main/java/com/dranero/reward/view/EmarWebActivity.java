/*
 * Opens a URL in a WebView that fills an EmarSwipeRefreshLayout, in a window of its own. startWeb
 * packs the URL and two display switches into the intent, and onCreate reads them back, sets up
 * the window and WebView, binds the two JavaScript bridges and loads the page. onCreate finishes
 * at once when no URL came. Links whose scheme and host differ from the start page's go to other
 * apps. The back key steps through the WebView's history first, and onDestroy unbinds the bridges
 * and destroys the WebView.
 */
package com.dranero.reward.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dranero.reward.NativeInterfaceForYjfProxy;
import com.dranero.reward.listener.OnLoginListener;
import com.dranero.reward.manager.ADManager;
import com.dranero.reward.util.EmarLogger;
import com.dranero.reward.util.StringUtils;

/**
 * Shows an activity page of the SDK full screen. The page reaches the reward-video calls of the
 * SDK as "NativeInterface" and asks for a login through "JsInterface".
 */
public class EmarWebActivity extends Activity {

    private static final String TAG = "EmarWebActivity";

    /**
     * Intent extra keys that startWeb writes and onCreate reads; both sides must use the same
     * names.
     */
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_SHOW_STATUS_BAR = "showStatusBar";
    private static final String EXTRA_PULL_REFRESH = "pullRefreshEnable";

    private WebView mWebView;
    private EmarSwipeRefreshLayout mRefreshLayout;

    /**
     * @param showStatusBar     false shows the page full screen
     * @param pullRefreshEnable true lets a pull down reload the page
     */
    public static void startWeb(Context context, String url, boolean showStatusBar, boolean pullRefreshEnable) {
        // With a null context or an empty URL nothing starts, and the error is only logged.
        if (context == null || TextUtils.isEmpty(url)) {
            EmarLogger.e(TAG, "startWeb params error, url=" + url);
            return;
        }
        Intent intent = new Intent(context, EmarWebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_SHOW_STATUS_BAR, showStatusBar);
        intent.putExtra(EXTRA_PULL_REFRESH, pullRefreshEnable);
        // A context that is not an activity, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String url = intent.getStringExtra(EXTRA_URL);
        // The title feature must be requested before setContentView further down. A missing extra
        // reads as false, so full screen is the default.
        if (!intent.getBooleanExtra(EXTRA_SHOW_STATUS_BAR, false)) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        mRefreshLayout = new EmarSwipeRefreshLayout(this);
        // Pull-to-refresh stays disabled unless the extra is true.
        mRefreshLayout.setEnabled(intent.getBooleanExtra(EXTRA_PULL_REFRESH, false));
        mWebView = new WebView(this);
        mRefreshLayout.addView(mWebView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(new EmarSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is cleared as soon as the reload starts, not when it finishes.
                mWebView.reload();
                mRefreshLayout.setRefreshing(false);
            }
        });

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Both bridges are bound before loadUrl, so the first page load already sees them; these
        // names must match the ones onDestroy removes.
        mWebView.addJavascriptInterface(new NativeInterfaceForYjfProxy(this, mWebView), "NativeInterface");
        mWebView.addJavascriptInterface(new LoginInterface(), "JsInterface");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web addresses on the page's own site stay in the page, which holds the native
                // interfaces; other sites and schemes go to the app that handles them.
                if ((url.startsWith("http://") || url.startsWith("https://"))
                        && StringUtils.getSchemeHost(url).equals(StringUtils.getSchemeHost(getIntent().getStringExtra(EXTRA_URL)))) {
                    return false;
                }
                try {
                    // Every link that is not kept, including non-web schemes, goes out as
                    // ACTION_VIEW. Returning true stops the WebView from loading it, even when no
                    // app handles it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    EmarLogger.e(TAG, "no app for " + url);
                }
                return true;
            }
        });

        // An empty URL ends the activity before any page loads, though the views are already
        // built.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        mWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // mWebView is null after onDestroy. While history remains, back goes back in the page
        // instead of closing the activity.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The bridges are removed before destroy so the page can no longer reach them. The
            // field is then cleared, so onBackPressed's null check holds.
            mWebView.stopLoading();
            mWebView.removeJavascriptInterface("NativeInterface");
            mWebView.removeJavascriptInterface("JsInterface");
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * Passes the page's login request to the listener given with ADManager.toH5Activity.
     */
    private class LoginInterface {

        @JavascriptInterface
        public void needLogin() {
            // JavaScript bridge methods run off the UI thread, so the listener is called on it.
            // The listener is read at call time, and a null one drops the request.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    OnLoginListener listener = ADManager.getInstance().getLoginListener();
                    if (listener != null) {
                        listener.onNeedLogin();
                    }
                }
            });
        }
    }
}
