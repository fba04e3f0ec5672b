// Stand-in for the XYX mini-game web SDK (not served by any registry): a plain chrome client.
package xyxsdk.core;

import android.webkit.WebChromeClient;

import com.obtaria.sdk.view.WebViewWrapper;

public class WrapperChromeClient extends WebChromeClient {

    public WrapperChromeClient(WebViewWrapper wrapper) {
    }
}
