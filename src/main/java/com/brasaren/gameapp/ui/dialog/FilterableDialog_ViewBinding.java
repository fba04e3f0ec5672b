/*
 * Assigns the RecyclerView with id recycle_view in the source view to the dialog's mRecyclerView
 * field. unbind clears both that field and the stored target.
 */
package com.brasaren.gameapp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brasaren.gameapp.R;

/** ButterKnife binding of FilterableDialog: its @BindView fields and @OnClick methods. */
public class FilterableDialog_ViewBinding<T extends FilterableDialog> implements Unbinder {
  protected T target;

  @UiThread
  public FilterableDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the view is missing or has another type; the message names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
