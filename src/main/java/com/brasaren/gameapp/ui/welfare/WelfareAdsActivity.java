/*
 * Displays one welfare entry passed in as a serialized WelfareFlow under the ADSVER extra. Its
 * image, title and intro fill the header views, and its HTML content is rendered in a WebView.
 * onCreate binds the views, reads the extra, configures the WebView, and then fills everything.
 * onDestroy releases the bindings.
 */
package com.brasaren.gameapp.ui.welfare;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.model.WelfareFlow;
import com.brasaren.gameapp.util.NetworkUtils;

public class WelfareAdsActivity extends ImmerseActivity {

    /**
     * Callers must put a WelfareFlow under this key; if it is missing, getSerializableExtra
     * returns null and the getter calls in onCreate throw.
     */
    public static final String ADSVER = "welfare_adsver_info";

    @BindView(R.id.iv_titleLeft)
    ImageView ivLeft;
    @BindView(R.id.tv_titleName)
    TextView tvTitle;

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvIntro)
    TextView tvIntro;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;

    @BindView(R.id.mWebView)
    WebView mWebView;

    private WelfareFlow welfareFlow;

    /**
     * The binder is kept so onDestroy can clear the view fields bound in onCreate.
     */
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare_ads);
        unbinder = ButterKnife.bind(this);
        // The title-bar back icon behaves like the system back button.
        ivLeft.setOnClickListener(view -> onBackPressed());

        welfareFlow = (WelfareFlow) getIntent().getSerializableExtra(ADSVER);

        WebSettings webSetting = mWebView.getSettings();
        webSetting.setAppCacheEnabled(true);
        // The app cache is placed in the app's private cache directory.
        webSetting.setAppCachePath(mWebView.getContext().getCacheDir().getAbsolutePath());
        //禁止缩放
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setDisplayZoomControls(false);

        //缓存
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        //其他细节操作
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        //支持js
        webSetting.setJavaScriptEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content mode only exists from API 21 on, so older devices keep their default.
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //有网络时按默认方式加载，无网络时优先使用缓存
        if (NetworkUtils.isNetworkConnected(mWebView.getContext())) {
            // The cache mode is chosen once, at creation: when online, normal cache rules apply;
            // when offline, a cached copy is used before trying the network.
            webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        // Glide ties the image request to this activity's lifecycle.
        Glide.with(this).load(welfareFlow.getImgs()).into(ivAvatar);
        tvTitle.setText(welfareFlow.getTitle());
        // The same title fills both the title bar and the name line.
        tvName.setText(welfareFlow.getTitle());
        tvIntro.setText(welfareFlow.getIntro());

        // The null base URL means relative links in the HTML have no base to resolve against. The
        // content string is passed directly as UTF-8 HTML.
        mWebView.loadDataWithBaseURL(null, welfareFlow.getContent(), "text/html", "UTF-8", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This releases the bound view fields after the superclass teardown.
        unbinder.unbind();
    }
}
