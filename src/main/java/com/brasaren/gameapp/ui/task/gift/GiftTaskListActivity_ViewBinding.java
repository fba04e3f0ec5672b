/*
 * Fills the four view fields of GiftTaskListActivity from the inflated layout and clears them
 * again on unbind. The constructor must run before the activity uses those fields.
 */
package com.brasaren.gameapp.ui.task.gift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class GiftTaskListActivity_ViewBinding<T extends GiftTaskListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public GiftTaskListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails when the id is missing from the layout or the view is not of the given
        // class; the quoted text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitle'", TextView.class);
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_titleLeft, "field 'ivLeft'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: unbind nulls it at the end, so a second unbind throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields lets the activity test them for null once it has been unbound.
        target.tvTitle = null;
        target.ivLeft = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;

        this.target = null;
    }
}
