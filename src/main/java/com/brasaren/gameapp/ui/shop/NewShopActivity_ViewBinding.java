/*
 * Connects the shop home screen's layout to its activity. It looks up fourteen views (the root
 * layout, a timer, two recycler lists, a flipper with its container, a banner and two banner
 * cards) and assigns them to the target's fields. It also sends clicks from six views (back,
 * search, scan, cart and both banner cards) to the target's onViewClicked. The constructor runs
 * once per layout after setContentView. unbind undoes everything and may be called only once.
 */
package com.brasaren.gameapp.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.view.TimerView;
import com.youth.banner.Banner;

public class NewShopActivity_ViewBinding<T extends NewShopActivity> implements Unbinder {
    /**
     * Null only after unbind; the constructor always sets it.
     */
    protected T target;
    /**
     * These six fields keep the click-wired views so unbind can detach their listeners. They are
     * assigned in a different order from their declaration, but only their pairing with a listener
     * matters.
     */
    private View view2131296399;
    private View view2131297166;
    private View view2131296400;
    private View view2131297154;
    private View view2131297149;
    private View view2131297151;

    @UiThread
    public NewShopActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Every lookup uses findRequiredViewAsType, so a layout missing any of these fourteen IDs,
        // or holding a view of another class, fails here with an exception that names the field.
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", CoordinatorLayout.class);
        target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TimerView.class);
        target.mRvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'mRvType'", RecyclerView.class);
        target.lin_view_flipper = Utils.findRequiredViewAsType(source, R.id.lin_view_flipper, "field 'lin_view_flipper'", LinearLayout.class);
        target.view_flipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'view_flipper'", ViewFlipper.class);
        target.my_banner = Utils.findRequiredViewAsType(source, R.id.my_banner, "field 'my_banner'", Banner.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.banner_name = Utils.findRequiredViewAsType(source, R.id.banner_name, "field 'banner_name'", TextView.class);
        target.banner_tv1 = Utils.findRequiredViewAsType(source, R.id.banner_tv1, "field 'banner_tv1'", TextView.class);
        target.banner_icon = Utils.findRequiredViewAsType(source, R.id.banner_icon, "field 'banner_icon'", ImageView.class);
        target.banner_name2 = Utils.findRequiredViewAsType(source, R.id.banner_name2, "field 'banner_name2'", TextView.class);
        target.banner_tv2 = Utils.findRequiredViewAsType(source, R.id.banner_tv2, "field 'banner_tv2'", TextView.class);
        target.banner_icon2 = Utils.findRequiredViewAsType(source, R.id.banner_icon2, "field 'banner_icon2'", ImageView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        // The same local is reused for each clickable view before it is stored in its own field.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_titleLeft, "method 'onViewClicked'");
        view2131297166 = view;
        // Each wired view gets its own debouncing listener, which filters fast repeat taps before
        // onViewClicked runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners call one method, which must branch on the clicked view's ID.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search_btn, "method 'onViewClicked'");
        view2131297151 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_scan_btn, "method 'onViewClicked'");
        view2131297149 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_shop_car_btn, "method 'onViewClicked'");
        view2131297154 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two banner containers are clickable as whole areas, while their child text and icon
        // views are bound only as fields above.
        view = Utils.findRequiredView(source, R.id.banner_lin, "method 'onViewClicked'");
        view2131296399 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This is the second banner card. Its wiring mirrors the first, and it is detached last in
        // unbind.
        view = Utils.findRequiredView(source, R.id.banner_lin2, "method 'onViewClicked'");
        view2131296400 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against double unbinding; the fields below would otherwise be dereferenced after
        // being cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing all fourteen fields releases the activity's hold on the views.
        target.layout = null;
        target.timeView = null;
        target.mRvType = null;
        target.lin_view_flipper = null;
        target.view_flipper = null;
        target.my_banner = null;
        target.mRvList = null;
        target.banner_name = null;
        target.banner_tv1 = null;
        target.banner_icon = null;
        target.banner_name2 = null;
        target.banner_tv2 = null;
        target.banner_icon2 = null;
        target.tv_price = null;

        // Listeners are removed before the fields are nulled; reversing the two steps would lose
        // the reference needed to detach them.
        view2131297166.setOnClickListener(null);
        view2131297166 = null;
        view2131297151.setOnClickListener(null);
        view2131297151 = null;
        view2131297149.setOnClickListener(null);
        view2131297149 = null;
        view2131297154.setOnClickListener(null);
        view2131297154 = null;
        view2131296399.setOnClickListener(null);
        view2131296399 = null;
        view2131296400.setOnClickListener(null);
        view2131296400 = null;

        // The final step, which turns any later unbind call into the exception above.
        this.target = null;
    }
}
