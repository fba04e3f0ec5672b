/*
 * Shows a web page whose address is fetched from the link query endpoint, with a back key that
 * moves through web history, pull-to-refresh and a progress bar. When Config.TaskId is 37, a
 * TimerView counts down Config.TASK_TIME and, at the end, posts a string event on EventBus and
 * clears both task fields. initWeb runs first so the settings and clients are in place before the
 * fetched link loads. http, https and ftp links stay inside the WebView, while other schemes are
 * handed to an ACTION_VIEW intent, and the cache mode follows connectivity after each page.
 */
package com.brasaren.gameapp.ui.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.game.sdk.http.HttpCallbackUtil;
import com.kymjs.rxvolley.RxVolley;
import com.liang530.utils.BaseAppUtil;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.model.LinkModel;
import com.brasaren.gameapp.util.Config;
import com.brasaren.gameapp.view.TimerView;

import org.greenrobot.eventbus.EventBus;

public class TeHuiShopActivity extends ImmerseActivity{
    ImageView iv_titleLeft;
    @BindView(R.id.time_view)
    TimerView timeView;

    private WebView webview;
    SwipeRefreshLayout swipelayout;
    ProgressBar progressBar;

    /**
     * Back steps through the WebView's history and falls back to the default handling only on the
     * first page.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!webview.canGoBack()) {
                return super.onKeyDown(keyCode, event);
            } else {
                webview.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_shop_v7);
        // ButterKnife binds only timeView here; the other views are looked up by findViewById
        // below.
        ButterKnife.bind(this);
        webview = (WebView) findViewById(R.id.wv_container);
        swipelayout = (SwipeRefreshLayout) findViewById(R.id.wv_swipelayout);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        iv_titleLeft = (ImageView) findViewById(R.id.iv_titleLeft);
        iv_titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initWeb();
        loadMore();
    }

    private void loadMore() {
        // TASK_TIME must hold an integer string, or parseInt throws a NumberFormatException.
        if (Config.TaskId == 37) {
            timeView.setVisibility(View.VISIBLE);
            timeView.setTime(Integer.parseInt(Config.TASK_TIME));
            timeView.setOnTimeListener(new TimerView.onTimerListener() {
                @Override
                public void onTimerEndListener() {
                    EventBus.getDefault().post("完成任务");
                    // Clearing the task fields keeps the timer from starting again the next time
                    // this screen opens.
                    Config.TaskId = 0;
                    Config.TASK_TIME = "0";
                }
            });
        }
        RxVolley.get("https://game.example/369GPM/query/link",new HttpCallbackUtil<LinkModel>(TeHuiShopActivity.this,LinkModel.class){
            @Override
            public void onDataSuccess(LinkModel data) {
                // Only a result of "01" loads the link; any other answer just stops a running
                // refresh spinner.
                if (data != null && data.getResult().equals("01")) {
                    webview.loadUrl(data.getDate().getLink());
                } else {
                    if (swipelayout.isRefreshing()) {
                        swipelayout.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                if (swipelayout.isRefreshing()) {
                    swipelayout.setRefreshing(false);
                }
            }
        });
    }

    private void initWeb() {

        //设置是否允许与js交互
        webview.getSettings().setJavaScriptEnabled(true);
        //是否阻塞加载网络图片
        webview.getSettings().setBlockNetworkImage(false);
        //解决缓存问题
        webviewCompat(webview);
        swipelayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // On the first page a refresh fetches the link again; deeper in history it reloads
                // the current URL.
                if (!webview.canGoBack()) {
                    loadMore();
                } else {
                    webview.loadUrl(webview.getUrl());
                }
            }
        });

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // A full 100 ends any refresh spinner and hides the bar; any lower value shows the
                // bar at that progress.
                if (newProgress == 100) {
                    if (swipelayout != null && swipelayout.isRefreshing()) {
                        swipelayout.setRefreshing(false);
                    }
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        WebSettings settings = webview.getSettings();
        // Mixed-content mode exists only from API 21, so older devices skip this setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //缓存模式设置
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //开启DOM storage API功能
        settings.setDomStorageEnabled(true);

        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        settings.setSupportZoom(true);//设置出现缩放工具
        settings.setBuiltInZoomControls(true);//支持缩放
        settings.setAllowFileAccess(true);//设置可以访问文件
        settings.setSaveFormData(true);//设置保存表单数据
        settings.setGeolocationEnabled(true);//设置启用地理定位
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//设置JavaScript可以打开窗口
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp")) {
                    //解决微信、支付宝等支付短跳转问题 将webview变为全屏就可以
                    if (url.contains("wx.tenpay.com") || url.contains("mclient.alipay.com") || url.contains("mobile.yangkeduo.com")) {
                        // For the three listed hosts the WebView is resized to fill its parent
                        // before the page loads.
                        webview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    }
                    // Returning false lets the WebView load the http, https or ftp URL itself.
                    return false;
                }
                //处理自定义scheme-->weixin,taobao等
                try {
                    // Any other scheme opens through ACTION_VIEW; if no app handles it,
                    // startActivity throws and a toast appears, and both paths return true so the
                    // WebView never loads it.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    view.getContext().startActivity(intent);
                    return true;
                } catch (Exception e) {
                    // 防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    Toast.makeText(view.getContext(), "手机还没有安装支持打开此网页的应用！", Toast.LENGTH_SHORT).show();
                    return true;//没有安装该app时，返回true，表示拦截自定义链接，但不跳转
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Sets the cache mode again after every page from the current connectivity.
                webviewCompat(webview);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer even when it was never made visible.
        timeView.setStopTimer();
        // Detaches the WebView from its parent before destroying it.
        if (webview.getParent() instanceof ViewGroup) {
            ((ViewGroup) webview.getParent()).removeView(webview);
        }
        webview.destroy();
    }
    /**
     * Online, it uses LOAD_DEFAULT; offline, it uses LOAD_CACHE_ELSE_NETWORK so pages come from
     * the cache; any exception is only printed.
     */
    private void webviewCompat(WebView webview) {
        try {
            if (BaseAppUtil.isOnline(webview.getContext())) {
                //根据cache-control获取数据
                webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            } else {
                //没网，去取缓存
                webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
