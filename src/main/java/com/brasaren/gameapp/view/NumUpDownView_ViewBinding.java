/*
 * Binds the views of a NumUpDownView and routes its clicks, as Butter Knife does. The constructor
 * finds the down and up TextViews and the EditText inside the source view and assigns them to the
 * target's fields. Clicks on the two TextViews go to the target's onClick through debouncing
 * listeners. unbind reverses this and may be called only once per binding.
 */
package com.brasaren.gameapp.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class NumUpDownView_ViewBinding<T extends NumUpDownView> implements Unbinder {
  protected T target;

  /**
   * Kept separately so unbind can remove the click listener even after the target's field has been
   * set to null.
   */
  private View tvWidgetNumberDownView;

  private View tvWidgetNumberUpView;

  @UiThread
  public NumUpDownView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_widget_number_down, "field 'tvWidgetNumberDown' and method 'onClick'");
    target.tvWidgetNumberDown = Utils.castView(view, R.id.tv_widget_number_down, "field 'tvWidgetNumberDown'", TextView.class);
    tvWidgetNumberDownView = view;
    // Both arrows share target.onClick, so that method must tell them apart by the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etWidgetNumber = Utils.findRequiredViewAsType(source, R.id.et_widget_number, "field 'etWidgetNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_widget_number_up, "field 'tvWidgetNumberUp' and method 'onClick'");
    target.tvWidgetNumberUp = Utils.castView(view, R.id.tv_widget_number_up, "field 'tvWidgetNumberUp'", TextView.class);
    tvWidgetNumberUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of touching the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvWidgetNumberDown = null;
    target.etWidgetNumber = null;
    target.tvWidgetNumberUp = null;

    tvWidgetNumberDownView.setOnClickListener(null);
    tvWidgetNumberDownView = null;
    tvWidgetNumberUpView.setOnClickListener(null);
    tvWidgetNumberUpView = null;

    this.target = null;
  }
}
