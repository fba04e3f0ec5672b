/*
 * Intercepts WebView navigation for two purposes: it loads payment-page URLs with a Referer
 * header, and it hands links whose scheme is not http or https to outside apps. The header value
 * is the scheme and host of the last ordinary http(s) page, kept in refererHost and refererMap
 * across calls, so the result depends on the order of earlier navigations. Returning true means
 * the client handled the URL itself. Returning false lets the WebView load it normally.
 */
package com.brasaren.gameapp.util;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.HashMap;

public class MyWebViewClient extends WebViewClient {

    private String refererHost;
    /**
     * Header map passed to loadUrl; the only key ever written is "Referer".
     */
    private HashMap<String, String> refererMap = new HashMap<>();

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                //获取当前网页的scheme和host，www.baidu.com/123, 获取 www.baidu.com
                if (!url.startsWith("https://wx.tenpay.com")) {
                    refererHost = getSchemeHost(url);
                    refererMap.put("Referer", refererHost);
                } else {//微信支付页面
                    // On a payment URL, a Referer that is already stored is kept. If none is
                    // stored, the code falls back to refererHost. Only if that is empty as well
                    // does it use the payment URL's own scheme and host.
                    if (TextUtils.isEmpty(refererMap.get("Referer")) && !TextUtils.isEmpty(refererHost)) {
                        //如果refererMap没有设置referer，那么使用上一个refererHost
                        refererMap.put("Referer", refererHost);
                    } else if (TextUtils.isEmpty(refererMap.get("Referer"))) {
                        //如果refererHost也没有设置，那么使用当前的url 作为referer
                        refererHost = getSchemeHost(url);
                        refererMap.put("Referer", refererHost);
                    }
                }
            }
            //微信支付页面带上referer加载
            if (url.startsWith("https://wx.tenpay.com")) {
                // The URL is loaded here with the header and the call returns true, so the WebView
                // does not also load it without the header.
                view.loadUrl(url, refererMap);
                return true;
            }
            //---------处理自定义scheme-----------------------------------------------------------------------
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            // Any other scheme, such as an app deep link, goes to openBrowser and is not loaded in
            // the WebView.
            if (!scheme.equals("http") && !scheme.equals("https")) {
                openBrowser(url);
                return true;
            }

        }
        return false;
    }

    /**
     * 根据url 获取scheme和host
     * @param url
     * @return scheme://host，url为空时返回空字符串
     */
    public static String getSchemeHost(String url){
        String schemeHost = "";
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            // Only scheme and host are kept; port, path and query are dropped.
            schemeHost = uri.getScheme() + "://" + uri.getHost();
        }
        return schemeHost;
    }

    /**
     * 跳转自定义已安装app
     */
    private void openBrowser(String url) {
        try {
            Uri uri = Uri.parse(url);
            // Fires an ACTION_VIEW intent for the URL. Any exception from starting it is caught
            // and printed, so navigation carries on.
            ActivityUtils.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
