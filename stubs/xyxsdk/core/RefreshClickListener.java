// Stand-in for the XYX mini-game web SDK (not served by any registry): the refresh button shows the loading state again and reloads the page.
package xyxsdk.core;

import android.view.View;

import com.obtaria.sdk.view.ViewWebLoading;
import com.obtaria.sdk.view.WebViewWrapper;

public class RefreshClickListener implements View.OnClickListener {

    private final ViewWebLoading loading;

    public RefreshClickListener(ViewWebLoading loading) {
        this.loading = loading;
    }

    @Override
    public void onClick(View v) {
        WebViewWrapper wrapper = ViewWebLoading.getWrapper(loading);
        loading.showLoading();
        wrapper.reload();
    }
}
