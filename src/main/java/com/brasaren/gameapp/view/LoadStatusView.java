/*
 * A white FrameLayout holding a spinner and a failure text. The three show methods switch its
 * visibility and that of its children. A tap on the failure text returns to loading and calls the
 * listener. The view starts out in the loading state.
 */
package com.brasaren.gameapp.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Covers a page while it loads: a spinner while loading, a "tap to retry" text after a failure
 * (a tap calls the listener), and nothing once the data is shown.
 */
public class LoadStatusView extends FrameLayout {
    private final ProgressBar progressBar;
    private final TextView failView;
    private OnLoadRefreshListener listener;

    public LoadStatusView(Context context) {
        this(context, null);
    }

    public LoadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        // Clickable so taps on the cover do not reach the page underneath while it is showing.
        setClickable(true);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        failView = new TextView(context);
        failView.setText("加载失败，点击重试");
        failView.setTextColor(Color.parseColor("#999999"));
        failView.setGravity(Gravity.CENTER);
        failView.setOnClickListener(v -> {
            // With no listener set, a tap on the failure text does nothing and the view stays in
            // the failed state.
            if (listener != null) {
                // Loading is shown before the callback, so a showSuccess or showFail called from
                // inside onLoadRefresh is not overwritten.
                showLoading();
                listener.onLoadRefresh();
            }
        });
        addView(failView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showLoading();
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        failView.setVisibility(GONE);
    }

    public void showSuccess() {
        // Only hides the whole view. The next showLoading or showFail makes it visible again and
        // sets both children.
        setVisibility(GONE);
    }

    public void showFail() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        failView.setVisibility(VISIBLE);
    }

    public void setOnLoadRefreshListener(OnLoadRefreshListener listener) {
        this.listener = listener;
    }

    public interface OnLoadRefreshListener {
        void onLoadRefresh();
    }
}
