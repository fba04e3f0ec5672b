/*
 * Shows a WebView in a centred dialog that is 60% of the screen wide and 55% tall, with a
 * right-fade animation. onCreate binds the WebView and configures it: JavaScript, DOM storage and
 * database are on, zoom is off, and the cache mode depends on connectivity. setWebUrl works only
 * after onCreate has bound mWebView. destroy blanks the page, detaches the WebView and releases
 * it.
 */
package com.brasaren.gameapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.util.NetworkUtils;

public class WelfareSharedDialog extends Dialog {

    @BindView(R.id.mWebView)
    WebView mWebView;

    private Context mContext;

    public WelfareSharedDialog(Context context) {
        super(context, R.style.dialog_transparent_bg);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wefare_shared);
        // Must run before initConfigWebView, which uses the bound mWebView.
        ButterKnife.bind(this);

        initConfigWebView();
    }

    private void initConfigWebView() {
        WebSettings webSettings = mWebView.getSettings();
        // The app cache is stored in the context's cache directory.
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(mWebView.getContext().getCacheDir().getAbsolutePath());
        webSettings.setSupportZoom(false);//不支持缩放
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);//隐藏缩放控制
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true); //启用数据库
        webSettings.setUseWideViewPort(true);//将图片调整到适合WebView大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true); //支持js

        /**解决WebView，Android5.0及其以上只能显示http的图片加载不出来的问题*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Content loaded over http is allowed on https pages from API 21 onwards.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // When online, pages load normally. When offline, cached copies are used first and the
        // network only as a fallback.
        if (NetworkUtils.isNetworkConnected(mWebView.getContext())) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//优先使用缓存
        }

        Window mWindow = this.getWindow();
        mWindow.setWindowAnimations(R.style.AnimationRightFade);
        mWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = mWindow.getAttributes();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // For example, a 1080x1920 screen gives a 648 px wide, 1056 px tall window.
        params.height = (int) (dm.heightPixels * 0.55);
        params.width = (int) (dm.widthPixels * 0.6);
        mWindow.setAttributes(params);
    }

    /**
     * Needs mWebView, which is bound only in onCreate.
     */
    public void setWebUrl(String url) {
        mWebView.loadUrl(url);
    }

    public void destroy() {
        if (null != mWebView) {
            // The WebView is blanked and its history cleared before it is removed from its parent
            // and destroyed. After this the field is null, so a second call does nothing.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
    }
}
