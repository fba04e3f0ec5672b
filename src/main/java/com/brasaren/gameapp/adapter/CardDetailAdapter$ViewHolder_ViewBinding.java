/*
 * Connects a CardDetailAdapter holder to its row view: the constructor looks up the instructions
 * text view and stores it in the holder, and unbind clears that field and the target, so unbind is
 * valid once per binding.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.view.textView.MixtureTextView;

public class CardDetailAdapter$ViewHolder_ViewBinding<T extends CardDetailAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CardDetailAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvInstructions = Utils.findRequiredViewAsType(source, R.id.mTv_instructions, "field 'mTvInstructions'", MixtureTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvInstructions = null;

    this.target = null;
  }
}
