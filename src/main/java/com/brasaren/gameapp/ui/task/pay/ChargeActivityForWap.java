package com.brasaren.gameapp.ui.task.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.game.sdk.log.T;
import com.kymjs.rxvolley.client.HttpParams;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.util.PayResult;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * WAP payment page: platform-coin top-up ("user/ptb/add") or buying a listed account
 * ("account/buy"). An address of the app's own API (AppApi.getUrl) is opened by a POST of the
 * common signed parameters (AppApi.getCommonHttpParams) plus what the caller gave: username and
 * ptb (the balance shown), taskid (the top-up task), id (the account listing). Any other address
 * (a banner's link) is simply loaded.
 *
 * The page pays through the JavaScript object "AndroidPay": alipay(orderInfo) hands the signed
 * order string to Alipay's PayTask on a worker thread. Only resultStatus "9000" counts as paid:
 * the page then posts "刷新页面" and closes; any other result leaves the page open and says the
 * payment was not made. closePage() closes the page. Links with other schemes (alipays://,
 * weixin://) go to the app that handles them.
 */
public class ChargeActivityForWap extends ImmerseActivity {

    private static final int SDK_PAY_FLAG = 1;

    private WebView webView;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != SDK_PAY_FLAG) {
                return;
            }
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                T.s(mContext, "支付成功");
                EventBus.getDefault().post("刷新页面");
                finish();
            } else if (TextUtils.equals(payResult.getResultStatus(), "6001")) {
                T.s(mContext, "支付已取消");
            } else {
                T.s(mContext, "支付失败");
            }
        }
    };

    public static void start(Context context, String url, String title) {
        context.startActivity(buildIntent(context, url, title));
    }

    public static void start(Context context, String url, String title, String taskId) {
        Intent intent = buildIntent(context, url, title);
        intent.putExtra("taskid", taskId);
        context.startActivity(intent);
    }

    public static void start(Context context, String url, String title, int id) {
        Intent intent = buildIntent(context, url, title);
        intent.putExtra("id", String.valueOf(id));
        context.startActivity(intent);
    }

    public static void start(Context context, String url, String title, String userName, String balance) {
        Intent intent = buildIntent(context, url, title);
        intent.putExtra("username", userName);
        intent.putExtra("ptb", balance);
        context.startActivity(intent);
    }

    private static Intent buildIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, ChargeActivityForWap.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_for_wap);
        TextView tvTitleName = findViewById(R.id.tv_titleName);
        tvTitleName.setText(getIntent().getStringExtra("title"));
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
        webView.addJavascriptInterface(new PayInterface(), "AndroidPay");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http") || url.startsWith("ftp")) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    T.s(mContext, "手机还没有安装支持打开此网页的应用！");
                }
                return true;
            }
        });
        loadPage();
    }

    private void loadPage() {
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String apiRoot = AppApi.getUrl("");
        if (!url.startsWith(apiRoot)) {
            webView.loadUrl(url);
            return;
        }
        HttpParams params = AppApi.getCommonHttpParams(url.substring(apiRoot.length()));
        putIfPresent(params, "username");
        putIfPresent(params, "ptb");
        putIfPresent(params, "taskid");
        putIfPresent(params, "id");
        webView.postUrl(url, params.getUrlParams().getBytes());
    }

    private void putIfPresent(HttpParams params, String key) {
        String value = getIntent().getStringExtra(key);
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }

    /**
     * Called by the page's scripts on a background thread.
     */
    private class PayInterface {
        @JavascriptInterface
        public void alipay(final String orderInfo) {
            if (TextUtils.isEmpty(orderInfo)) {
                return;
            }
            // payV2 blocks until the Alipay flow ends, so it must not run on the main thread.
            new Thread(() -> {
                Map<String, String> result = new PayTask(ChargeActivityForWap.this).payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }).start();
        }

        @JavascriptInterface
        public void closePage() {
            runOnUiThread(ChargeActivityForWap.this::finish);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        webView.destroy();
        super.onDestroy();
    }
}
