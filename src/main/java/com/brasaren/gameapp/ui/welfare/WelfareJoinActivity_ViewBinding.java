/*
 * Binds the welfare join screen's view fields to the views in its layout by id, and clears them
 * again. ButterKnife.bind in the activity's onCreate creates this object, and the activity calls
 * the returned Unbinder's unbind in onDestroy. The constructor assigns every field from the source
 * view, and unbind sets each one to null. unbind works once only, because it clears target at the
 * end and a second call throws.
 */
package com.brasaren.gameapp.ui.welfare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class WelfareJoinActivity_ViewBinding<T extends WelfareJoinActivity> implements Unbinder {
    /**
     * Activity whose fields are filled; it becomes null after unbind, which is how a repeated
     * unbind is detected.
     */
    protected T target;

    @UiThread
    public WelfareJoinActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the quoted field if the id is absent
        // from the layout or the view is not of the given class.
        target.tvPoor = Utils.findRequiredViewAsType(source, R.id.tvPoor, "field 'tvPoor'", TextView.class);
        target.ivPoor = Utils.findRequiredViewAsType(source, R.id.ivPoor, "field 'ivPoor'", ImageView.class);
        target.tvGrant = Utils.findRequiredViewAsType(source, R.id.tvGrant, "field 'tvGrant'", TextView.class);
        target.ivGrant = Utils.findRequiredViewAsType(source, R.id.ivGrant, "field 'ivGrant'", ImageView.class);
        target.ivHealth = Utils.findRequiredViewAsType(source, R.id.ivHealth, "field 'ivHealth'", ImageView.class);
        target.ivWelAll = Utils.findRequiredViewAsType(source, R.id.ivWelAll, "field 'ivWelAll'", ImageView.class);
        target.tvHealth = Utils.findRequiredViewAsType(source, R.id.tvHealth, "field 'tvHealth'", TextView.class);
        target.tvWelAll = Utils.findRequiredViewAsType(source, R.id.tvWelAll, "field 'tvWelAll'", TextView.class);
        target.llPoor = Utils.findRequiredViewAsType(source, R.id.llPoor, "field 'llPoor'", LinearLayout.class);
        target.llGrant = Utils.findRequiredViewAsType(source, R.id.llGrant, "field 'llGrant'", LinearLayout.class);
        target.llHealth = Utils.findRequiredViewAsType(source, R.id.llHealth, "field 'llHealth'", LinearLayout.class);
        target.llWelAll = Utils.findRequiredViewAsType(source, R.id.llWelAll, "field 'llWelAll'", LinearLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
        // Title bar views use ids that differ from their field names, so the quoted field name in
        // the error message is what identifies them.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitle'", TextView.class);
        target.ivGoback = Utils.findRequiredViewAsType(source, R.id.iv_titleLeft, "field 'ivGoback'", ImageView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvTaidou = Utils.findRequiredViewAsType(source, R.id.tvTaidou, "field 'tvTaidou'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        target.tvSort = Utils.findRequiredViewAsType(source, R.id.tvSort, "field 'tvSort'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind, or one after the target was cleared, throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvPoor = null;
        target.ivPoor = null;
        target.tvGrant = null;
        target.ivGrant = null;
        target.ivHealth = null;
        target.ivWelAll = null;
        target.tvHealth = null;
        target.tvWelAll = null;
        target.llPoor = null;
        target.llGrant = null;
        target.llHealth = null;
        target.llWelAll = null;
        target.llContent = null;
        target.llContainer = null;
        target.tvTitle = null;
        target.ivGoback = null;
        target.mRecycleView = null;
        target.tvName = null;
        target.tvTaidou = null;
        target.ivAvatar = null;
        target.tvSort = null;

        // Dropping the target reference marks the bindings as cleared.
        this.target = null;
    }
}
