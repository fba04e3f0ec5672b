/*
 * Binds the six views of a friend list row (name, type, two bean totals, time and avatar) into the
 * fields of a FriendListAdapter.ViewHolder, and clears them. The constructor resolves each id in
 * the row view and casts it, failing at bind time if a view is missing or of another type. unbind
 * nulls the same six fields and releases the holder.
 */
package com.brasaren.gameapp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.brasaren.gameapp.R;

public class FriendListAdapter$ViewHolder_ViewBinding<T extends FriendListAdapter.ViewHolder> implements Unbinder {
	protected T target;

	@UiThread
	public FriendListAdapter$ViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
		target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
		target.taidou = Utils.findRequiredViewAsType(source, R.id.taidou, "field 'taidou'", TextView.class);
		target.mine_taidou = Utils.findRequiredViewAsType(source, R.id.mine_taidou, "field 'mine_taidou'", TextView.class);
		target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
		target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", RoundedImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// this.target is nulled at the end of unbind, so a repeated call is caught here and
		// throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.name = null;
		target.type = null;
		target.taidou = null;
		target.mine_taidou = null;
		target.time = null;
		target.icon = null;

		this.target = null;
	}
}
