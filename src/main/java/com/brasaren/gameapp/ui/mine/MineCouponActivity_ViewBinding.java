/*
 * Binds MineCouponActivity's title back button, title text, pager and tab strip by view id. Each
 * lookup fails if the view is missing or has another type. unbind clears those fields and the
 * target, and a second call throws.
 */
package com.brasaren.gameapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.brasaren.gameapp.R;

public class MineCouponActivity_ViewBinding<T extends MineCouponActivity> implements Unbinder {

    protected T target;

    @UiThread
    public MineCouponActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_titleLeft, "field 'ivLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitle'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; throwing stops the bindings being cleared twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivLeft = null;
        target.tvTitle = null;
        target.mViewPager = null;
        target.mTabLayout = null;
        this.target = null;
    }
}
