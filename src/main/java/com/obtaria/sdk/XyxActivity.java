package com.obtaria.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.obtaria.sdk.view.WebViewWrapper;

/**
 * Shows the mini-game page given as the "url" extra, with its loading overlay.
 */
public class XyxActivity extends Activity {

    public static final String EXTRA_URL = "url";

    private WebViewWrapper wrapper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wrapper = new WebViewWrapper(this);
        setContentView(wrapper);
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (TextUtils.isEmpty(url)) {
            wrapper.loadingView.showError();
            return;
        }
        wrapper.loadUrl(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        wrapper.onResume();
    }

    @Override
    public void onBackPressed() {
        wrapper.handleBack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        wrapper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (wrapper != null) {
            wrapper.webView.stopLoading();
            wrapper.webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Leaves the page.
     *
     * @param byUser true when the user backed out (the caller hears RESULT_CANCELED), false when
     *               the page closed itself (RESULT_OK)
     */
    public void exit(boolean byUser) {
        setResult(byUser ? RESULT_CANCELED : RESULT_OK);
        finish();
    }
}
