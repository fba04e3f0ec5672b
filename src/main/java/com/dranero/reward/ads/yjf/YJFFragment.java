/*
 * Hosts a web activity page in a fragment. onCreateView builds a root layout holding a
 * pull-to-refresh layout around a WebView and configures the WebView, and onViewCreated then reads
 * the id and optional user id from the arguments set by newInstance. With a positive id, loadData
 * asks the inherited getAD for an ADInfoBean, keeps its zone URL and loads it with extra query
 * parameters appended. Every link the page opens passes through SdkWebViewClient, which tracks a
 * Referer and either keeps the link in the WebView or hands it to an external app. A JavaScript
 * bridge can swap the user id in the loaded URL, and onResume carries out one-shot reload or
 * script requests held in public fields.
 */
package com.dranero.reward.ads.yjf;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.dranero.reward.bean.ADInfoBean;
import com.dranero.reward.bean.PhoneInfoBean;
import com.dranero.reward.error.EmarAdError;
import com.dranero.reward.listener.OnLoginListener;
import com.dranero.reward.listener.RefreshUserIdListener;
import com.dranero.reward.manager.ADManager;
import com.dranero.reward.util.EmarLogger;
import com.dranero.reward.util.JsInterface;
import com.dranero.reward.util.StringUtils;
import com.dranero.reward.view.BaseYjfFragment;
import com.dranero.reward.view.EmarSwipeRefreshLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 粉果-娱吉分
 */
public final class YJFFragment extends BaseYjfFragment implements RefreshUserIdListener {

    /**
     * Script run once on the next onResume while the WebView exists, then cleared.
     */
    public String h5MethodStr;

    private static final String ID = "id";
    private static final String USER_ID = "userId";

    private OnLoginListener mLoginListener;

    private EmarSwipeRefreshLayout refreshLayout;

    /**
     * Only a positive id counts; 0, which is also the default when the argument is missing, makes
     * loadData log and stop.
     */
    private int mId;
    private WebView webview;
    private String mMediaUserId;

    /**
     * Raw zone URL from the last successful fetch; its scheme and host also decide which links
     * stay in the WebView.
     */
    private String mZoneUrl;
    /**
     * The URL actually loaded: mZoneUrl plus the appended parameters, later rewritten by
     * refreshUserId.
     */
    private String mUrl;

    /**
     * Set together with mZoneUrl in loadData, so a non-empty mZoneUrl means mData is present when
     * loadWeb reads it.
     */
    private ADInfoBean mData;
    /**
     * Host of the most recent non-payment http(s) link; refererMap below is a single map, reused
     * and sent as headers on every in-WebView jump.
     */
    private String refererHost;
    private HashMap<String, String> refererMap = new HashMap<>();

    public static YJFFragment newInstance(int id) {
        YJFFragment fragment = new YJFFragment();
        Bundle args = new Bundle();
        args.putInt(ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    public static YJFFragment newInstance(int id, String userId) {
        YJFFragment fragment = new YJFFragment();
        Bundle args = new Bundle();
        args.putInt(ID, id);
        args.putString(USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        RelativeLayout mRootView = new RelativeLayout(getContext());
        ViewGroup.LayoutParams rootViewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRootView.setLayoutParams(rootViewParams);

        refreshLayout = new EmarSwipeRefreshLayout(getContext());
        ViewGroup.LayoutParams paramsRefresh = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        refreshLayout.setLayoutParams(paramsRefresh);
        // Pull-to-refresh starts disabled, and setPullRefreshEnable turns it on.
        refreshLayout.setEnabled(false);
        refreshLayout.setOnRefreshListener(new EmarSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads only once a page URL has been built; the spinner is stopped at once
                // either way.
                if(webview != null && !TextUtils.isEmpty(mUrl)){
                    webview.reload();
                }
                refreshLayout.setRefreshing(false);
            }
        });

        webview = new WebView(getContext());
        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webview.setLayoutParams(layoutParams);
        refreshLayout.addView(webview);
        mRootView.addView(refreshLayout);

        initWebViewProperty(webview);

        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private void initData() {
        Bundle bundle = getArguments();
        // The argument replaces the user id only when it is non-empty, so an id set earlier
        // through setMediaUserId survives an empty argument.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString(USER_ID))) {
            mMediaUserId = bundle.getString(USER_ID);
            ADManager.getInstance().setUserId(mMediaUserId);
        }
        if (bundle != null && bundle.getInt(ID) > 0) {
            mId = bundle.getInt(ID);
            loadData();
        }
    }

    /**
     * 重新设置下用户id
     *
     * @param userId
     */
    public void setMediaUserId(String userId) {
        mMediaUserId = userId;
        ADManager.getInstance().setUserId(mMediaUserId);
    }

    /**
     * 重新加载当前广告位链接
     */
    public void reloadPage() {
        // Reloads the stored zone URL with freshly appended parameters, or fetches it when none
        // has been fetched yet.
        if (!TextUtils.isEmpty(mZoneUrl)) {
            loadWeb(mZoneUrl);
        } else {
            loadData();
        }
    }

    /**
     * 获取免费得活动链接
     */
    public void loadData() {
        if (mId > 0) {
            // A failed fetch or an empty zone URL is only logged, and mData and mZoneUrl keep
            // their earlier values.
            getAD(mId, new OnGetAdDataListener() {

                @Override
                public void onData(ADInfoBean data) {
                    if (data != null && !TextUtils.isEmpty(data.getZone_url())) {
                        mData = data;
                        mZoneUrl = data.getZone_url();
                        loadWeb(data.getZone_url());
                    } else {
                        EmarLogger.e("YJFFragment 活动链接获取失败");
                    }
                }

                @Override
                public void onError(EmarAdError error) {
                    EmarLogger.e("YJFFragment 活动数据获取失败:" + error);
                }
            });
        } else {
            EmarLogger.e("YJFFragment loadData参数mAdSecret为空");
        }
    }

    private void loadWeb(String url) {
        // Falls back to the user id held by ADManager when none was given.
        if (TextUtils.isEmpty(mMediaUserId)) {
            mMediaUserId = ADManager.getInstance().getUserId();
        }
        // The parameters are joined with '&', so the zone URL is expected to already carry a
        // query. For example, h?z=1 with tag t and user u becomes
        // h?z=1&adzone_show_tag=t&muserid=u&sdk_secret= followed by the phone-info string.
        mUrl = url + "&adzone_show_tag=" + StringUtils.formatNoNull(mData.getAdzone_show_tag()) + "&muserid=" + StringUtils.formatNoNull(mMediaUserId) + "&sdk_secret=" + PhoneInfoBean.getBasePhoneInfo();
        if (webview != null) {
            webview.loadUrl(mUrl);
            // Clears the back list right after the new load starts, which limits how far
            // onBackPressed can go back.
            webview.clearHistory();
        }
    }

    @SuppressLint("JavascriptInterface")
    private void initWebViewProperty(WebView webView) {

        // Applied only on API levels above Lollipop; the compatibility mode lets some insecure
        // content load inside secure pages.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 支持JavaScript
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);

        //设置是否支持缩放
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setLoadWithOverviewMode(false);
        webView.getSettings().setTextZoom(100); //浏览器内部文字缩放，默认100%

        webView.getSettings().setSupportMultipleWindows(true);
        // 使用本地文件
        webView.getSettings().setAllowFileAccess(true);

        // 优先加载可视页面
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 开启缓存机制
        webView.getSettings().setAppCacheEnabled(true);

        // 支持DOM storage API
        webView.getSettings().setDomStorageEnabled(true);
        // 支持数据库存储
        webView.getSettings().setDatabaseEnabled(true);

        // 设置是否加载图片
        webView.getSettings().setBlockNetworkImage(false);

        // 设置默认文本编码
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // 是否支持对插件的支持
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        // 添加js接口
        JsInterface jsInterface = new JsInterface(this);
        // The bridge gets this fragment and calls back refreshUserId here; page scripts reach it
        // under the name JsInterface.
        jsInterface.setRefreshUserIdListener(this);
        webView.addJavascriptInterface(jsInterface, "JsInterface");

        // All link handling goes through SdkWebViewClient.
        webView.setWebViewClient(new SdkWebViewClient());
    }

    /**
     * js回调修改用户id
     *
     * @param userId
     */
    @Override
    public void refreshUserId(String userId) {

        // Does nothing until a page URL has been built, and the new id is not stored for later.
        if (webview != null && !TextUtils.isEmpty(mUrl)) {

            //更新mUrl
            if (mUrl.contains("&muserid=")) {
                String tempStr = "";
                String[] params = mUrl.split("&");
                for (String param : params) {
                    if (param.contains("userid=")) {
                        tempStr = param;
                        break;
                    }
                }
                if (!TextUtils.isEmpty(tempStr)) {
                    mUrl = mUrl.replace(tempStr, "muserid=" + userId);
                    webview.loadUrl(mUrl);
                }
            }else {
                // No muserid parameter exists yet, so one is appended.
                mUrl = mUrl + "&muserid="+userId;
                webview.loadUrl(mUrl);
            }
        }
    }

    /**
     * Public flag requesting one reload on the next resume; it stays set if the WebView does not
     * exist yet.
     */
    public boolean isNeedOnStartRefresh = false;

    @Override
    public void onResume() {
        super.onResume();
        if (isNeedOnStartRefresh) {
            if (webview != null) {
                isNeedOnStartRefresh = false;
                webview.reload();
            }
        }

        if (webview != null && !TextUtils.isEmpty(h5MethodStr)) {
            webview.loadUrl("javascript:" + h5MethodStr);
            h5MethodStr = "";
        }
    }

    //跳转（广告位自身站点及微信支付页在本页打开，其他页面和scheme交给浏览器处理）
    private void doSchemeJump(String url, Map<String, String> map) {
        try {
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                // Only http(s) links whose scheme and host match the zone URL's, or wx.tenpay.com
                // pages, stay in the WebView; all others, including custom schemes, go to an
                // external app. A URL with no scheme gives a null scheme, whose exception is
                // caught below, so that link is dropped.
                if ((scheme.equals("http") || scheme.equals("https"))
                        && (StringUtils.getSchemeHost(url).equals(StringUtils.getSchemeHost(mZoneUrl)) || url.startsWith("https://wx.tenpay.com"))) {
                    webview.loadUrl(url, map);
                } else {
                    openBrowser(url);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //浏览器方式打开
    private void openBrowser(String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // When no app handles the ACTION_VIEW intent, the exception is caught and only
            // printed.
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * webclient
     */
    private class SdkWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Payment links keep the previous host as Referer, so the payment page sees the site
            // that led to it. Every other http(s) link updates the host, even one later sent to a
            // browser. Before any link, the zone URL's host is used.
            if (!TextUtils.isEmpty(url) && url.startsWith("http") && !url.startsWith("https://wx.tenpay.com")) {
                refererHost = StringUtils.getSchemeHost(url);
            }
            if (!TextUtils.isEmpty(refererHost)) {
                refererMap.put("Referer", refererHost);
            } else {
                refererMap.put("Referer", StringUtils.getSchemeHost(mZoneUrl));
            }

            doSchemeJump(url, refererMap);

            // Always true, so the WebView never follows a link by itself and doSchemeJump decides
            // instead.
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书校验失败时不继续加载
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {//页面加载完成

            super.onPageFinished(view, url);

            // Runs the page's getAccessWay(1) after every finished load, reloads and in-WebView
            // jumps included.
            webview.loadUrl("javascript:getAccessWay(1)");

        }
    }

    //返回键返回上一级页面
    @Override
    public boolean onBackPressed() {

        // True means the WebView consumed the back press by going to a previous page; false leaves
        // it to the host.
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return false;
    }

    /**
     * 关闭/打开下拉刷新功能
     *
     * @param enable
     */
    public void setPullRefreshEnable(boolean enable) {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(enable);
        }
    }

    /**
     * 通知登录
     */
    public void needLogin() {
        // Has no effect when no listener has been set.
        if (mLoginListener != null) {
            mLoginListener.onNeedLogin();
        }
    }

    public void setOnLoginListener(OnLoginListener onLoginListener) {
        mLoginListener = onLoginListener;
    }
}
