/*
 * Binds nine MainHotListActivity fields from the layout by id. Four of those views, ibGotoMsg,
 * tvGameSearch, ivGotoMsg and ivTitleLeft, get a debounced click listener that hands the clicked
 * view to target.onClick, where a switch on its id picks the action. The other five are looked up
 * with findRequiredViewAsType only. unbind nulls all nine fields, removes the four listeners and
 * clears target, and a second call throws IllegalStateException.
 */
package com.brasaren.gameapp.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.liang530.views.viewpager.SViewPager;
import com.brasaren.gameapp.R;

public class MainHotListActivity_ViewBinding<T extends MainHotListActivity> implements Unbinder {
    protected T target;

    /**
     * These four View references exist only so unbind can detach the listeners; they point at the
     * same objects as the cast target fields.
     */
    private View ibGotoMsgView;

    private View tvGameSearchView;

    private View ivGotoMsgView;

    private View ivTitleLeftView;

    @UiThread
    public MainHotListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The uncast View from findRequiredView keeps the listener while castView's result goes
        // into the field, and the quoted text names both the field and the method in any
        // missing-view error.
        view = Utils.findRequiredView(source, R.id.ib_goto_msg, "field 'ibGotoMsg' and method 'onClick'");
        target.ibGotoMsg = Utils.castView(view, R.id.ib_goto_msg, "field 'ibGotoMsg'", ImageButton.class);
        ibGotoMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing p0 through is what lets one onClick serve all four views.
                target.onClick(p0);
            }
        });
        // The layout id iv_redPoint2 fills the field ivRedPoint; the names differ, so both must be
        // changed together.
        target.ivRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_redPoint2, "field 'ivRedPoint'", RoundedImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_game_search, "field 'tvGameSearch' and method 'onClick'");
        target.tvGameSearch = Utils.castView(view, R.id.tv_game_search, "field 'tvGameSearch'", TextView.class);
        tvGameSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ibDownManager is bound but gets no listener here, since onClick is not wired to its id.
        target.ibDownManager = Utils.findRequiredViewAsType(source, R.id.ib_down_manager, "field 'ibDownManager'", ImageButton.class);
        view = Utils.findRequiredView(source, R.id.iv_gotoMsg, "field 'ivGotoMsg' and method 'onClick'");
        target.ivGotoMsg = Utils.castView(view, R.id.iv_gotoMsg, "field 'ivGotoMsg'", ImageButton.class);
        ivGotoMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.vpHot = Utils.findRequiredViewAsType(source, R.id.vp_hot, "field 'vpHot'", SViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_titleLeft, "field 'ivTitleLeft' and method 'onClick'");
        target.ivTitleLeft = Utils.castView(view, R.id.iv_titleLeft, "field 'ivTitleLeft'", ImageView.class);
        ivTitleLeftView = view;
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
        // Fails fast on a repeat call, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ibGotoMsg = null;
        target.ivRedPoint = null;
        target.tvGameSearch = null;
        target.ibDownManager = null;
        target.ivGotoMsg = null;
        target.llTop = null;
        target.tabLayout = null;
        target.vpHot = null;
        target.ivTitleLeft = null;

        // Listeners are removed only after the fields are nulled, using the saved View references,
        // which unbind itself does not clear until now.
        ibGotoMsgView.setOnClickListener(null);
        ibGotoMsgView = null;
        tvGameSearchView.setOnClickListener(null);
        tvGameSearchView = null;
        ivGotoMsgView.setOnClickListener(null);
        ivGotoMsgView = null;
        ivTitleLeftView.setOnClickListener(null);
        ivTitleLeftView = null;

        this.target = null;
    }
}
