/*
 * Binds the hot-list fragment's header views and four click targets from a source view, in the
 * form ButterKnife's Unbinder expects. The constructor looks up each required view, stores the
 * header views on the fragment and keeps the clickable ones here so that unbind can detach their
 * listeners later. unbind must run only once, because it nulls the target as its last step.
 */
package com.brasaren.gameapp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.liang530.views.viewpager.SViewPager;
import com.brasaren.gameapp.R;

/**
 * T lets a subclass of the fragment reuse this binding; the view fields exist only so unbind can
 * reach the views whose listeners it set.
 */
public class MainHotListFragment_ViewBinding<T extends MainHotListFragment> implements Unbinder {
    protected T target;
    private View gotoMsgView;
    private View searchGameView;
    private View downManagerView;
    private View gotoShareView;

    @UiThread
    public MainHotListFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup fails at once with an exception naming the quoted field if the layout lacks
        // that id, so layout ids and fragment fields have to change together.
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.vpHot = Utils.findRequiredViewAsType(source, R.id.vp_hot, "field 'vpHot'", SViewPager.class);
        target.iv_redPoint = Utils.findRequiredViewAsType(source, R.id.iv_redPoint2, "field 'iv_redPoint'", RoundedImageView.class);

        gotoMsgView = Utils.findRequiredView(source, R.id.ib_goto_msg, "method 'onClick'");
        // Every click target forwards to the same target.onClick, which must tell them apart by
        // the clicked view's id; the debouncing listener drops a repeat click that lands before it
        // re-enables.
        gotoMsgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        searchGameView = Utils.findRequiredView(source, R.id.tv_game_search, "method 'onClick'");
        searchGameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        downManagerView = Utils.findRequiredView(source, R.id.ib_down_manager, "method 'onClick'");
        downManagerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // The field name and the id differ: the listener goes on the view with id iv_gotoMsg.
        gotoShareView = Utils.findRequiredView(source, R.id.iv_gotoMsg, "method 'onClick'");
        gotoShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind: target is nulled at the end, so a repeat call throws
        // instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llTop = null;
        target.tabLayout = null;
        target.vpHot = null;
        target.iv_redPoint = null;

        // Each listener is removed before its reference is dropped, so the views no longer hold
        // anonymous listeners that capture the fragment.
        gotoMsgView.setOnClickListener(null);
        gotoMsgView = null;
        searchGameView.setOnClickListener(null);
        searchGameView = null;
        downManagerView.setOnClickListener(null);
        downManagerView = null;
        gotoShareView.setOnClickListener(null);
        gotoShareView = null;

        // Cleared last, so the null check above reports the bindings as cleared only after every
        // field and listener has been released.
        this.target = null;
    }
}
