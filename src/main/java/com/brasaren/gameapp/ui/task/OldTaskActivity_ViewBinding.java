/*
 * Looks up the five views of the task list screen by id, stores them in its activity's fields, and
 * clears them again in unbind. A lookup throws if a view is absent or of another type. No
 * listeners are set here, so unbind only nulls the fields.
 */
package com.brasaren.gameapp.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class OldTaskActivity_ViewBinding<T extends OldTaskActivity> implements Unbinder {
    protected T target;

    @UiThread
    public OldTaskActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tvBackBtn = Utils.findRequiredViewAsType(source, R.id.tv_back_btn, "field 'tvBackBtn'", TextView.class);
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.recyclerTask = Utils.findRequiredViewAsType(source, R.id.recycler_task, "field 'recyclerTask'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvBackBtn = null;
        target.tvAdd = null;
        target.rlTitle = null;
        target.recyclerTask = null;
        target.swipeRefreshLayout = null;

        this.target = null;
    }
}
