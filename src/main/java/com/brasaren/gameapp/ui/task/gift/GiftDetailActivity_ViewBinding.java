/*
 * Binds the gift detail screen's fifteen views to fields of its activity and wires three of them
 * to its onClick, then reverses both in unbind. The constructor must run on the UI thread against
 * the inflated layout. Any view that is absent or of the wrong type makes it throw with a message
 * naming the field. unbind nulls every field, detaches the three listeners and drops the target,
 * after which another call throws.
 */
package com.brasaren.gameapp.ui.task.gift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.view.GameDetailDownView;
import com.brasaren.gameapp.view.LoadStatusView;

public class GiftDetailActivity_ViewBinding<T extends GiftDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Raw references to the three clickable views, held only so unbind can remove their listeners.
     */
    private View ivTitleLeftView;
    private View tvTitleRightView;
    private View tvGiftGetView;

    @UiThread
    public GiftDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each view that is both a field and a click source: the view is found once,
        // cast to the field's type, remembered, and then given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_titleLeft, "field 'ivTitleLeft' and method 'onClick'");
        target.ivTitleLeft = Utils.castView(view, R.id.iv_titleLeft, "field 'ivTitleLeft'", ImageView.class);
        ivTitleLeftView = view;
        // The debouncing listener filters rapid repeated taps before forwarding to onClick, which
        // applies its own CustomClick check as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handling are found and cast in a single step.
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_titleRight, "field 'tvTitleRight' and method 'onClick'");
        target.tvTitleRight = Utils.castView(view, R.id.tv_titleRight, "field 'tvTitleRight'", TextView.class);
        tvTitleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivGiftImage = Utils.findRequiredViewAsType(source, R.id.iv_gift_image, "field 'ivGiftImage'", ImageView.class);
        target.tvGiftTitle = Utils.findRequiredViewAsType(source, R.id.tv_gift_title, "field 'tvGiftTitle'", TextView.class);
        target.pbGiftProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_gift_progressBar, "field 'pbGiftProgressBar'", ProgressBar.class);
        target.tvGiftSurplus = Utils.findRequiredViewAsType(source, R.id.tv_gift_surplus, "field 'tvGiftSurplus'", TextView.class);
        // The get button is bound the same way. Its text is what onClick reads to choose between
        // copy and claim.
        view = Utils.findRequiredView(source, R.id.tv_gift_get, "field 'tvGiftGet' and method 'onClick'");
        target.tvGiftGet = Utils.castView(view, R.id.tv_gift_get, "field 'tvGiftGet'", TextView.class);
        tvGiftGetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvGiftContent = Utils.findRequiredViewAsType(source, R.id.tv_gift_content, "field 'tvGiftContent'", TextView.class);
        target.tvGiftDate = Utils.findRequiredViewAsType(source, R.id.tv_gift_date, "field 'tvGiftDate'", TextView.class);
        target.loadview = Utils.findRequiredViewAsType(source, R.id.loadview, "field 'loadview'", LoadStatusView.class);
        target.tvGiftDesc = Utils.findRequiredViewAsType(source, R.id.tv_gift_desc, "field 'tvGiftDesc'", TextView.class);
        target.gameDetailDownView = Utils.findRequiredViewAsType(source, R.id.gameDetailDownView, "field 'gameDetailDownView'", GameDetailDownView.class);
        target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
        target.tvGiftCode = Utils.findRequiredViewAsType(source, R.id.tv_gift_code, "field 'tvGiftCode'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise dereference a cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivTitleLeft = null;
        target.tvTitleName = null;
        target.tvTitleRight = null;
        target.ivGiftImage = null;
        target.tvGiftTitle = null;
        target.pbGiftProgressBar = null;
        target.tvGiftSurplus = null;
        target.tvGiftGet = null;
        target.tvGiftContent = null;
        target.tvGiftDate = null;
        target.loadview = null;
        target.tvGiftDesc = null;
        target.gameDetailDownView = null;
        target.llLeft = null;
        target.tvGiftCode = null;

        // Listeners are removed through the stored views rather than the target's fields, because
        // those fields were already nulled above.
        ivTitleLeftView.setOnClickListener(null);
        ivTitleLeftView = null;
        tvTitleRightView.setOnClickListener(null);
        tvTitleRightView = null;
        tvGiftGetView.setOnClickListener(null);
        tvGiftGetView = null;

        // Clearing target last is what makes any later unbind call throw.
        this.target = null;
    }
}
