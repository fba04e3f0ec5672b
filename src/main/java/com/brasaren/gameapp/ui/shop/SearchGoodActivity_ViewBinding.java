/*
 * Binds the search screen's back button, keyword box, search button, clear-history text, history
 * tag group, history scroll view, result list and refresh layout into fields of the target
 * activity. Clicks on back, search and clear history all go to its onViewClicked method, which
 * tells them apart by view id. The constructor keeps those three views so unbind can remove their
 * listeners, then unbind nulls every field and the target.
 */
package com.brasaren.gameapp.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

import me.gujun.android.taggroup.TagGroup;

public class SearchGoodActivity_ViewBinding<T extends SearchGoodActivity> implements Unbinder {
	/**
	 * Holds the activity until unbind; a null value marks the bindings as already cleared.
	 */
	protected T target;

	/**
	 * Kept only so unbind can remove the click listener that the constructor set on this view.
	 */
	private View view2131297047;

	private View view2131296842;

	private View view2131299393;

	@UiThread
	public SearchGoodActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// The lookup throws if the layout lacks the id, and the quoted text names the field and
		// method in that error.
		view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
		target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageButton.class);
		view2131297047 = view;
		// The debouncing listener drops repeat clicks until the main thread re-enables it, so a
		// fast double tap reaches onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
		view = Utils.findRequiredView(source, R.id.fl_search, "field 'flSearch' and method 'onViewClicked'");
		target.flSearch = Utils.castView(view, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
		view2131296842 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_clear_history, "field 'tvClearHistory' and method 'onViewClicked'");
		target.tvClearHistory = Utils.castView(view, R.id.tv_clear_history, "field 'tvClearHistory'", TextView.class);
		view2131299393 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tagGroupHistory = Utils.findRequiredViewAsType(source, R.id.tag_group_history, "field 'tagGroupHistory'", TagGroup.class);
		target.scvSearchGame = Utils.findRequiredViewAsType(source, R.id.scv_search_game, "field 'scvSearchGame'", ScrollView.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
		target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swrefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind fails here rather than touching views that were already released.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.ivBack = null;
		target.etKeyword = null;
		target.flSearch = null;
		target.tvClearHistory = null;
		target.tagGroupHistory = null;
		target.scvSearchGame = null;
		target.mRecyclerView = null;
		target.mSwipeRefreshLayout = null;

		view2131297047.setOnClickListener(null);
		view2131297047 = null;
		view2131296842.setOnClickListener(null);
		view2131296842 = null;
		view2131299393.setOnClickListener(null);
		view2131299393 = null;

		this.target = null;
	}
}
