/*
 * A SwipeRefreshLayout subclass with only the code and XML-inflation constructors; it adds no
 * behaviour of its own.
 */
package com.dranero.reward.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-to-refresh holder of the SDK's web pages.
 */
public class EmarSwipeRefreshLayout extends SwipeRefreshLayout {

    public EmarSwipeRefreshLayout(Context context) {
        super(context);
    }

    public EmarSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
