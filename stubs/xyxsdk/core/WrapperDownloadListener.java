// Stand-in for the XYX mini-game web SDK (not served by any registry): downloads offered by a page are not started.
package xyxsdk.core;

import android.webkit.DownloadListener;

import com.obtaria.sdk.view.WebViewWrapper;

public class WrapperDownloadListener implements DownloadListener {

    public WrapperDownloadListener(WebViewWrapper wrapper) {
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
    }
}
