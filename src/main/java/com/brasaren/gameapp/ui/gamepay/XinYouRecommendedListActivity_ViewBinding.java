/*
 * Binds XinYouRecommendedListActivity's list, title text and refresh layout by id, and routes
 * debounced clicks on the title-left view to onViewClicked. unbind clears those three fields,
 * detaches the click listener and releases the target, throwing if it is called again.
 */
package com.brasaren.gameapp.ui.gamepay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class XinYouRecommendedListActivity_ViewBinding<T extends XinYouRecommendedListActivity> implements Unbinder {
    protected T target;
    /**
     * Only the title-left view is kept, because it is the one view whose listener must be removed
     * on unbind; it is never stored in the activity.
     */
    private View viewTitleLeft;

    @UiThread
    public XinYouRecommendedListActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swrefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        // The view is required, so a layout without iv_titleLeft fails here at bind time rather
        // than when it is clicked.
        viewTitleLeft = Utils.findRequiredView(source, R.id.iv_titleLeft, "method 'onViewClicked'");
        viewTitleLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A target that is already null means unbind ran before, so it throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.recyclerView = null;
        target.tvTitleName = null;
        target.mSwipeRefreshLayout = null;

        viewTitleLeft.setOnClickListener(null);
        viewTitleLeft = null;

        this.target = null;
    }
}
