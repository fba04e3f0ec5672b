/*
 * Wires YoutayIntroduceActivity to a layout root: the title text is assigned to its field, and
 * five buttons get DebouncingOnClickListeners forwarding to onClick, which switches on the view
 * id. unbind nulls the field, clears every listener and drops target, and a second call throws.
 */
package com.brasaren.gameapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class YoutayIntroduceActivity_ViewBinding<T extends YoutayIntroduceActivity> implements Unbinder {
  /**
   * Nulled by unbind, which treats null as already cleared.
   */
  protected T target;

  /**
   * These five view fields exist only so unbind can remove the listeners.
   */
  private View view2131297166;

  private View view2131296815;

  private View view2131298890;

  private View view2131298975;

  private View view2131299931;

  @UiThread
  public YoutayIntroduceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The title view is only assigned to its field and gets no listener.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    // The four buttons and ymShopBtn have no fields in the activity, so the description names only
    // the method; a missing id throws here.
    view = Utils.findRequiredView(source, R.id.iv_titleLeft, "method 'onClick'");
    view2131297166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.firstBtn, "method 'onClick'");
    view2131296815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopBtn, "method 'onClick'");
    view2131298890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.taskBtn, "method 'onClick'");
    view2131298975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ymShopBtn, "method 'onClick'");
    view2131299931 = view;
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
    // A second unbind throws here rather than touching the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;

    // Removing each listener drops the anonymous class that holds target.
    view2131297166.setOnClickListener(null);
    view2131297166 = null;
    view2131296815.setOnClickListener(null);
    view2131296815 = null;
    view2131298890.setOnClickListener(null);
    view2131298890 = null;
    view2131298975.setOnClickListener(null);
    view2131298975 = null;
    view2131299931.setOnClickListener(null);
    view2131299931 = null;

    this.target = null;
  }
}
