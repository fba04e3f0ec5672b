/*
 * Binds the fragment's one RecyclerView at construction and releases it in unbind, which may run
 * only once.
 */
package com.brasaren.gameapp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brasaren.gameapp.R;

/** ButterKnife binding of Task151FragmentTwo: its @BindView fields and @OnClick methods. */
public class Task151FragmentTwo_ViewBinding<T extends Task151FragmentTwo> implements Unbinder {
  protected T target;

  @UiThread
  public Task151FragmentTwo_ViewBinding(final T target, View source) {
    this.target = target;

    // The layout id receView differs from the field name, so when either is renamed the other must
    // be updated too.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.receView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
