/*
 * Shows an ad's landing page in a WebView, loading the URL passed as the "towardsUrl" extra and
 * showing each page's title in the header. Back steps through the WebView's history before leaving
 * the screen. Download links are handed to another app through an ACTION_VIEW intent, and the
 * title-left button goes to MainActivity.
 */
package com.brasaren.gameapp.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.view.WebView4Scroll;

public class SplashDetailActivity extends ImmerseActivity {
    @BindView(R.id.iv_titleLeft)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.wv_ad_detail)
    WebView4Scroll wvAdDetail;

    private WebSettings webSettings;
    private String adEnterViewURL;

    /**
     * Back first walks the WebView's own history and calls onBackPressed only when there is no
     * page to return to. Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && wvAdDetail.canGoBack()) {
                wvAdDetail.goBack(); //goBack()表示返回WebView的上一页面
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressed();
                return true;
            }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_detail);
        ButterKnife.bind(this);
        webSettings = wvAdDetail.getSettings();
        wvAdDetail.setDownloadListener(new MyWebViewDownLoadListener());
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);// webview支持js脚本
        webSettings.setAllowFileAccess(false);// 设置不允许访问文件数据
        webSettings.setBuiltInZoomControls(true);// 设置是否支持变焦
        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持JS的window.open弹出框
        wvAdDetail.requestFocusFromTouch();//获取触摸焦点
        webSettings.setSupportZoom(true);
        // The extra must be present, because equals on a null value throws a NullPointerException.
        // An empty string leaves the WebView blank.
        adEnterViewURL = getIntent().getStringExtra("towardsUrl");
        if (!adEnterViewURL.equals("")) {
            wvAdDetail.loadUrl(adEnterViewURL);
        }
        wvAdDetail.setWebChromeClient(new WebChromeClient() {
            //显示网页标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title)){
                    tvTitleName.setText(title);
                }

            }
        });
        // A plain WebViewClient keeps link navigation inside this WebView instead of opening an
        // external browser.
        wvAdDetail.setWebViewClient(new WebViewClient());
    }

    /**
     * The title-left button starts MainActivity rather than only finishing. Taps on the WebView
     * pass the CustomClick check and then do nothing.
     */
    @OnClick({R.id.iv_titleLeft, R.id.wv_ad_detail})
    public void onViewClicked(View view) {
        if (!CustomClick.onClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.iv_titleLeft:
                MainActivity.start(mContext, 0);
                finish();
                break;
            case R.id.wv_ad_detail:
                break;
        }
    }

    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {

            // The download URL goes to whichever app handles ACTION_VIEW for it, so this screen
            // never downloads the file itself.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No installed app can open this link; the download is skipped.
            }

        }
    }
}
