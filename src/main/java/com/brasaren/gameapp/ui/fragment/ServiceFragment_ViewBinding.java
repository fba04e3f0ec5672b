/*
 * Binds ServiceFragment's two ImageView fields to iv_qq and iv_tel in the source view. Clicks on
 * both views go to the fragment's onClick through a DebouncingOnClickListener. Both views are kept
 * so unbind can detach their listeners. unbind clears the fragment fields, the listeners and the
 * target, and a second call throws IllegalStateException.
 */
package com.brasaren.gameapp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class ServiceFragment_ViewBinding<T extends ServiceFragment> implements Unbinder {
  protected T target;

  private View view2131297135;

  private View view2131297164;

  @UiThread
  public ServiceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the message names the field
    // and method that need the view.
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'iv_qq' and method 'onClick'");
    target.iv_qq = Utils.castView(view, R.id.iv_qq, "field 'iv_qq'", ImageView.class);
    view2131297135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tel, "field 'iv_tel' and method 'onClick'");
    target.iv_tel = Utils.castView(view, R.id.iv_tel, "field 'iv_tel'", ImageView.class);
    view2131297164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_qq = null;
    target.iv_tel = null;

    view2131297135.setOnClickListener(null);
    view2131297135 = null;
    view2131297164.setOnClickListener(null);
    view2131297164 = null;

    // Clearing target last is what makes a repeated unbind hit the exception above.
    this.target = null;
  }
}
