/*
 * Connects GoodsExchangeDialogFragment's annotated fields to the views of its layout and sends
 * clicks on the confirm, recharge and close views to its actionClick. The constructor looks up
 * each view by id in source. The Utils helpers fail if a view is missing or has the wrong type.
 * Every clickable view is kept so unbind can detach its listener, and unbind then nulls all six
 * fields on the target. A binding can be unbound only once.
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

public class GoodsExchangeDialogFragment_ViewBinding<T extends GoodsExchangeDialogFragment> implements Unbinder {

    protected T target;
    /**
     * These three fields hold the confirm, recharge and close views, kept only so unbind can
     * remove their listeners.
     */
    private View view2131296447;
    private View view2131296465;
    private View view2131296951;

    @UiThread
    public GoodsExchangeDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvPtb = Utils.findRequiredViewAsType(source, R.id.tv_ptb, "field 'tvPtb'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'actionClick'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        view2131296447 = view;
        // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before
        // actionClick, which adds its own CustomClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actionClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'actionClick'");
        target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
        view2131296465 = view;
        // Attached even though initView hides this button, so it would respond if made visible
        // again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actionClick(p0);
            }
        });
        // The close view has no field on the target; it is looked up only to attach the click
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
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ivState = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.tvPtb = null;
        target.btnConfirm = null;
        target.btnRecharge = null;

        // Removing the listeners stops the views from keeping the listeners, and through them the
        // fragment, reachable.
        view2131296447.setOnClickListener(null);
        view2131296447 = null;
        view2131296465.setOnClickListener(null);
        view2131296465 = null;
        view2131296951.setOnClickListener(null);
        view2131296951 = null;

        // Clearing target last is what makes a repeated unbind hit the check above.
        this.target = null;
    }
}
