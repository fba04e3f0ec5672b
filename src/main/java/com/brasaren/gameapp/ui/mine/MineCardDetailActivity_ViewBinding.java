/*
 * Binds views from a layout into fields of a MineCardDetailActivity and sends clicks on the
 * title-left image to its onViewClicked method. The constructor looks up each view by id and
 * stores it on the target. unbind clears those fields and the click listener, and it can run only
 * once.
 */
package com.brasaren.gameapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class MineCardDetailActivity_ViewBinding<T extends MineCardDetailActivity> implements Unbinder {
    protected T target;
    /**
     * This is kept here so that unbind can detach the click listener even though the target's own
     * field is set to null first.
     */
    private View ivTitleLeftView;

    @UiThread
    public MineCardDetailActivity_ViewBinding(final T target, View view) {
        this.target = target;

        // findRequiredView fails with this description if the id is absent, so the layout must
        // contain every bound id.
        View ivTitleLeft = Utils.findRequiredView(view, R.id.iv_titleLeft, "field 'ivTitleLeft' and method 'onViewClicked'");
        target.ivTitleLeft = Utils.castView(ivTitleLeft, R.id.iv_titleLeft, "field 'ivTitleLeft'", ImageView.class);
        this.ivTitleLeftView = ivTitleLeft;
        ivTitleLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvTitleName = Utils.findRequiredViewAsType(view, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
        target.ivQrcode = Utils.findRequiredViewAsType(view, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
        target.tvBusinessName = Utils.findRequiredViewAsType(view, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
        target.recycleView = Utils.findRequiredViewAsType(view, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The target is set to null at the end of unbind, so a second call lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.ivTitleLeft = null;
        target.tvTitleName = null;
        target.ivQrcode = null;
        target.tvBusinessName = null;
        target.recycleView = null;

        // The listener is removed because the anonymous listener captures the target, and the view
        // would otherwise keep the activity reachable.
        this.ivTitleLeftView.setOnClickListener(null);
        this.ivTitleLeftView = null;

        this.target = null;
    }
}
