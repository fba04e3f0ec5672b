/*
 * Binds the score shop screen's title text views, view pager and tab layout into fields of the
 * target activity, and sends clicks on the right title text and the left title icon to its
 * actionClick method. The constructor does all lookups and keeps both clickable views, so unbind
 * can detach their listeners later. A second unbind call throws, because target is null by then.
 */
package com.brasaren.gameapp.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liang530.views.viewpager.SViewPager;
import com.brasaren.gameapp.R;

public class ScoreShopActivityYY_ViewBinding<T extends ScoreShopActivityYY> implements Unbinder {
	/**
	 * Holds the activity until unbind; a null value marks the bindings as already cleared.
	 */
	protected T target;

	/**
	 * Kept only so unbind can remove the click listener that the constructor set on this view.
	 */
	private View view2131297341;

	private View view2131297047;

	@UiThread
	public ScoreShopActivityYY_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
		// findRequiredView throws if the layout lacks the id, and the quoted text names the field
		// and method in that error.
		view = Utils.findRequiredView(source, R.id.tv_titleRight, "field 'tvTitleRight' and method 'actionClick'");
		target.tvTitleRight = Utils.castView(view, R.id.tv_titleRight, "field 'tvTitleRight'", TextView.class);
		view2131297341 = view;
		// The debouncing listener drops repeat clicks until the main thread re-enables it, so a
		// fast double tap calls actionClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.actionClick(p0);
			}
		});
		target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", SViewPager.class);
		target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
		// The left icon gets no field; it is looked up only to attach the click handler.
		view = Utils.findRequiredView(source, R.id.iv_titleLeft, "method 'actionClick'");
		view2131297047 = view;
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
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tvTitleName = null;
		target.tvTitleRight = null;
		target.vp = null;
		target.tabLayout = null;

		view2131297341.setOnClickListener(null);
		view2131297341 = null;
		view2131297047.setOnClickListener(null);
		view2131297047 = null;

		this.target = null;
	}
}
