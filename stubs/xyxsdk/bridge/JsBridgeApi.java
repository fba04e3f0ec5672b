// Stand-in for the XYX mini-game web SDK (not served by any registry): the object the page's script may call; it offers no calls here.
package xyxsdk.bridge;

import com.obtaria.sdk.view.WebViewWrapper;

public class JsBridgeApi {

    public JsBridgeApi(WebViewWrapper wrapper) {
    }
}
