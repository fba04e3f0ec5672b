/*
 * Connects MyGameListActivity's view fields to the views in its layout and sends clicks on four of
 * them to its onViewClicked, which switches on the view id. The constructor looks each view up,
 * casts it, and attaches a debouncing listener, keeping the clickable views in fields. unbind
 * reverses this: it clears the activity's fields, detaches the listeners and marks itself as
 * unbound.
 */
package com.brasaren.gameapp.ui.task;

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

public class MyGameListActivity_ViewBinding<T extends MyGameListActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled in unbind; a null value means the bindings are already
     * cleared.
     */
    protected T target;

    /**
     * The four clickable views are kept only so that unbind can detach their listeners.
     */
    private View view2131296887;
    private View view2131297166;
    private View view2131296890;
    private View view2131297043;

    @UiThread
    public MyGameListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The string names the field and method this view serves, for the error raised when the id
        // is missing from the layout.
        view = Utils.findRequiredView(source, R.id.iv_titleLeft, "field 'ivTitleLeft' and method 'onViewClicked'");
        target.ivTitleLeft = Utils.castView(view, R.id.iv_titleLeft, "field 'ivTitleLeft'", TextView.class);
        view2131297166 = view;
        // Butter Knife's debouncing listener drops a click that arrives right after another one;
        // each of the four listeners forwards to the same onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.gamelist_sure, "field 'sure' and method 'onViewClicked'");
        target.sure = Utils.castView(view, R.id.gamelist_sure, "field 'sure'", TextView.class);
        view2131296890 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The list view gets only a field and no listener.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.gamelist_recyclerview, "field 'recyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_all_choose_btn, "field 'mIvAllChooseBtn' and method 'onViewClicked'");
        target.mIvAllChooseBtn = Utils.castView(view, R.id.iv_all_choose_btn, "field 'mIvAllChooseBtn'", ImageView.class);
        view2131297043 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view gets a listener but no field.
        view = Utils.findRequiredView(source, R.id.gamelist_apply, "method 'onViewClicked'");
        view2131296887 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ivTitleLeft = null;
        target.sure = null;
        target.recyclerview = null;
        target.mIvAllChooseBtn = null;

        // Detaching the listeners stops the views from holding the activity after unbinding.
        view2131296887.setOnClickListener(null);
        view2131296887 = null;
        view2131297166.setOnClickListener(null);
        view2131297166 = null;
        view2131296890.setOnClickListener(null);
        view2131296890 = null;
        view2131297043.setOnClickListener(null);
        view2131297043 = null;

        this.target = null;
    }
}
