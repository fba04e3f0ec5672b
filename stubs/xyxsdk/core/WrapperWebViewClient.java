// Stand-in for the XYX mini-game web SDK (not served by any registry): a finished page hides the loading overlay; a failed one shows its error panel.
package xyxsdk.core;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obtaria.sdk.view.WebViewWrapper;

public class WrapperWebViewClient extends WebViewClient {

    private final WebViewWrapper wrapper;
    private boolean failed;

    public WrapperWebViewClient(WebViewWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        failed = false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        failed = true;
        WebViewWrapper.getLoadingView(wrapper).showError();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (failed) {
            return;
        }
        WebViewWrapper.setLoaded(wrapper, true);
        WebViewWrapper.setPageActive(wrapper, true);
        WebViewWrapper.getLoadingView(wrapper).setVisibility(View.GONE);
    }
}
