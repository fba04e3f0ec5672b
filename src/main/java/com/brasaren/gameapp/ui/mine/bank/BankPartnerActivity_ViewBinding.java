/*
 * Connects BankPartnerActivity to its layout by setting the activity's imageView and mRecyclerView
 * fields from the given root view. unbind() sets those fields back to null so the activity no
 * longer points at the views.
 */
package com.brasaren.gameapp.ui.mine.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brasaren.gameapp.R;

/** ButterKnife binding of BankPartnerActivity: its @BindView fields and @OnClick methods. */
public class BankPartnerActivity_ViewBinding<T extends BankPartnerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BankPartnerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type; if the view is missing,
    // it throws an error that names the field.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_titleLeft, "field 'imageView'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
