/*
 * Connects the activity's annotated views and click handler at runtime. The constructor looks up
 * each view in the source, casts it and assigns it to the target field. It also attaches
 * debouncing listeners to the envelope and its close button, both of which forward to
 * target.onClick. unbind undoes all of this, and clearing target makes a second call throw.
 */
package com.brasaren.gameapp.ui.ksvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.ui.cusview.CircularProgressView;

public class ContentAllianceActivity_ViewBinding<T extends ContentAllianceActivity> implements Unbinder {
    protected T target;

    /**
     * The two clickable views are kept here only so unbind can remove their listeners.
     */
    private View view2131298969;

    private View view2131296552;

    @UiThread
    public ContentAllianceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method, so a view that is missing or has the
        // wrong type fails with a message saying what needed it.
        view = Utils.findRequiredView(source, R.id.tai_hongbao, "field 'iv_hongbao' and method 'onClick'");
        target.iv_hongbao = Utils.castView(view, R.id.tai_hongbao, "field 'iv_hongbao'", RelativeLayout.class);
        view2131298969 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.circularProgressView = Utils.findRequiredViewAsType(source, R.id.circular_view, "field 'circularProgressView'", CircularProgressView.class);
        target.hongbao = Utils.findRequiredViewAsType(source, R.id.tai_hongbao_time, "field 'hongbao'", RelativeLayout.class);
        target.ivHb = Utils.findRequiredViewAsType(source, R.id.iv_hb_bg, "field 'ivHb'", ImageView.class);
        target.Schedule = Utils.findRequiredViewAsType(source, R.id.schedule, "field 'Schedule'", TextView.class);
        view = Utils.findRequiredView(source, R.id.close_hongbao, "method 'onClick'");
        view2131296552 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a repeated call fails loudly instead of going
        // silently wrong.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_hongbao = null;
        target.circularProgressView = null;
        target.hongbao = null;
        target.ivHb = null;
        target.Schedule = null;

        view2131298969.setOnClickListener(null);
        view2131298969 = null;
        view2131296552.setOnClickListener(null);
        view2131296552 = null;

        this.target = null;
    }
}
