/*
 * Binds MineBillActivity's six annotated view fields and clears them again, as ButterKnife does.
 * The constructor looks up each view in the given source and casts it to its declared type. unbind
 * nulls the same fields so that the activity's views can be released after onDestroy.
 */
package com.brasaren.gameapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class MineBillActivity_ViewBinding<T extends MineBillActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MineBillActivity_ViewBinding(T target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType fails with an exception naming the field when the
        // id is missing from the layout, so a layout edit that drops an id fails at bind time.
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        target.tvYoutai = Utils.findRequiredViewAsType(source, R.id.tv_youtai, "field 'tvYoutai'", TextView.class);
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_titleLeft, "field 'ivLeft'", ImageView.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null at the end of the first one;
        // MineBillActivity calls it once, from onDestroy.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvScore = null;
        target.ivAvatar = null;
        target.tvYoutai = null;
        target.ivLeft = null;
        target.tvTitleName = null;
        target.mRecycleView = null;

        this.target = null;
    }
}
