/*
 * Connects a NewMainVideoFragment to the tai_hongbao and close_hongbao views by finding each in
 * the source view and giving it a debounced click listener that forwards to target.onClick, so the
 * fragment tells the two apart by the clicked view. unbind reverses this and may run only once per
 * binding.
 */
package com.brasaren.gameapp.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class NewMainVideoFragment_ViewBinding<T extends NewMainVideoFragment> implements Unbinder {
  protected T target;

  private View taiHongbaoView;

  private View closeHongbaoView;

  @UiThread
  public NewMainVideoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView throws, quoting "method 'onClick'", when the id is absent from source, so
    // the layout must contain both ids.
    taiHongbaoView = Utils.findRequiredView(source, R.id.tai_hongbao, "method 'onClick'");
    taiHongbaoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    closeHongbaoView = Utils.findRequiredView(source, R.id.close_hongbao, "method 'onClick'");
    closeHongbaoView.setOnClickListener(new DebouncingOnClickListener() {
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
    // target is nulled as the last step, so a second unbind stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    taiHongbaoView.setOnClickListener(null);
    taiHongbaoView = null;
    closeHongbaoView.setOnClickListener(null);
    closeHongbaoView = null;

    this.target = null;
  }
}
