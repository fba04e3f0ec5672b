// Stand-in for the iBookStar novel content SDK (not served by any registry): a plain web view; the book store opens nothing.
package com.iBookStar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class YmWebView extends WebView {

    public YmWebView(Context context) {
        super(context);
    }

    public YmWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void openBookStore() {
    }
}
