/*
 * Binds WithdrawalRecoveryActivity's list view and wires its back button to onclick, keeping the
 * button so its listener can be removed later. unbind may run once: it clears the list field,
 * detaches the listener and drops the target.
 */
package com.brasaren.gameapp.ui.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class WithdrawalRecoveryActivity_ViewBinding<T extends WithdrawalRecoveryActivity> implements Unbinder {
  protected T target;

  private View tvBackBtnViewRef;

  @UiThread
  public WithdrawalRecoveryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the layout has no view with id recycle_recycle, or if that view is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_recycle, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_back_btn, "method 'onclick'");
    tvBackBtnViewRef = view;
    // Repeat taps that arrive before the first is handled are ignored, so only one onclick call
    // goes through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Rejects a repeated unbind before it reaches the cleared reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    tvBackBtnViewRef.setOnClickListener(null);
    tvBackBtnViewRef = null;

    this.target = null;
  }
}
