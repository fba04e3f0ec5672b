/*
 * Connects GoodsCompareDialogFragment's annotated fields to the views of the inflated layout and
 * sends clicks on the continue, cancel and close views to its actionClick. The constructor looks
 * up each view by id in source. The Utils helpers fail if a view is absent or of the wrong type.
 * It keeps every clickable view so that unbind can detach its listener and clear the target's
 * fields. unbind works once per binding.
 */
package com.brasaren.gameapp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class GoodsCompareDialogFragment_ViewBinding<T extends GoodsCompareDialogFragment> implements Unbinder {

    protected T target;
    /**
     * These three fields hold the continue, cancel and close views, kept only so unbind can remove
     * their listeners.
     */
    private View view2131296450;
    private View view2131296445;
    private View view2131296951;

    @UiThread
    public GoodsCompareDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'actionClick'");
        target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
        view2131296450 = view;
        // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before the call
        // reaches actionClick, which then applies its own CustomClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actionClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'actionClick'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        view2131296445 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actionClick(p0);
            }
        });
        // The close view has no field on the target; it is only looked up to attach the click
        // handler.
        view = Utils.findRequiredView(source, R.id.ib_close, "method 'actionClick'");
        view2131296951 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actionClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind, or one after target was cleared, throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ivState = null;
        target.tvTitle = null;
        target.btnContinue = null;
        target.btnCancel = null;

        // Removing the listeners stops the views from keeping the anonymous listeners, and with
        // them the fragment, reachable.
        view2131296450.setOnClickListener(null);
        view2131296450 = null;
        view2131296445.setOnClickListener(null);
        view2131296445 = null;
        view2131296951.setOnClickListener(null);
        view2131296951 = null;

        // Clearing target last is what makes a later unbind call hit the check above.
        this.target = null;
    }
}
