/*
 * Binds PrizeDialog's result text, close icon, container and scratch view to their layout views by
 * id, and nulls them on unbind. Each lookup throws, naming the field, when the view is missing or
 * of the wrong type, for instance if scratch_view is not a ScratchView.
 */
package com.brasaren.gameapp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.view.weight.ScratchView;

public class PrizeDialog_ViewBinding<T extends PrizeDialog> implements Unbinder {
    protected T target;

    @UiThread
    public PrizeDialog_ViewBinding(T target, View source) {
       this.target = target;

        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source,R.id.iv_close,"field 'ivClose'", ImageView.class);
        target.mConatainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mConatainer'",FrameLayout.class);
        target.mScratchView = Utils.findRequiredViewAsType(source, R.id.scratch_view, "field 'mScratchView'", ScratchView.class);
    }

    @Override
    @CallSuper
    public void unbind(){
        T target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target.tvResult = null;
        target.ivClose = null;
        target.mConatainer = null;
        target.mScratchView = null;
        this.target = null;
    }
}
