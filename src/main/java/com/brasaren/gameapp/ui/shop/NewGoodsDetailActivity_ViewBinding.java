/*
 * Connects the detail screen's layout to its activity: it looks up eight views by ID and stores
 * them in the target's fields. It also routes three clickable views, the title-bar left icon and
 * two action buttons, to the target's single onViewClicked method. The constructor must run after
 * the content view is set. unbind reverses the work exactly once, nulling every field and removing
 * every listener.
 */
package com.brasaren.gameapp.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjhrq1991.library.tbs.TbsBridgeWebView;
import com.brasaren.gameapp.R;

public class NewGoodsDetailActivity_ViewBinding<T extends NewGoodsDetailActivity> implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    protected T target;
    /**
     * Keeps each clickable view so unbind can remove its listener later. The target itself keeps
     * no reference to these views.
     */
    private View view2131297166;
    private View view2131299339;
    private View view2131299446;

    @UiThread
    public NewGoodsDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the ID is absent from source or the view has another
        // type. The quoted text names the field in that exception message.
        target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'mTvTitleName'", TextView.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'mTvVipPrice'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
        target.mWvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWvContent'", TbsBridgeWebView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        // One local is reused for all three clickable views; each value is also copied into its
        // own field for unbind.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_titleLeft, "method 'onViewClicked'");
        view2131297166 = view;
        // The debouncing listener drops rapid repeat clicks before they reach doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three views call the same method, so onViewClicked must tell them apart by
                // the clicked view's ID.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_shop_cart_btn, "method 'onViewClicked'");
        view2131299339 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_exchange_btn, "method 'onViewClicked'");
        view2131299446 = view;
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
        // A second call, or a call after a failed constructor, fails fast instead of dereferencing
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields lets the views be freed even if the activity object is still
        // referenced.
        target.mTvTitleName = null;
        target.mIvIcon = null;
        target.mTvPrice = null;
        target.mTvVipPrice = null;
        target.mTvName = null;
        target.mTvCount = null;
        target.mWvContent = null;
        target.scrollView = null;

        // Removing the listener breaks the view-to-target link held by the anonymous listener,
        // which captures target.
        view2131297166.setOnClickListener(null);
        view2131297166 = null;
        view2131299339.setOnClickListener(null);
        view2131299339 = null;
        view2131299446.setOnClickListener(null);
        view2131299446 = null;

        // Cleared last, after every field and listener is released, so the null check above only
        // passes once.
        this.target = null;
    }
}
