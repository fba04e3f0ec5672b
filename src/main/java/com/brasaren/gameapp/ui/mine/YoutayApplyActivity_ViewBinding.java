/*
 * Wires YoutayApplyActivity's five clickable views from a layout root. The constructor finds each
 * required view, casts it into the activity's field, keeps its own reference and installs a
 * DebouncingOnClickListener that forwards the tap to onViewClicked, which then switches on the
 * view id. unbind undoes this in order: activity fields nulled, listeners cleared, target dropped,
 * and a second call throws.
 */
package com.brasaren.gameapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class YoutayApplyActivity_ViewBinding<T extends YoutayApplyActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses null as the sign that bindings are
   * already cleared.
   */
  protected T target;

  /**
   * The five view fields are kept only so unbind can remove their click listeners.
   */
  private View view2131297047;

  private View view2131299685;

  private View view2131298814;

  private View view2131298616;

  private View view2131298617;

  @UiThread
  public YoutayApplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131297047 = view;
    // Each of the five listeners forwards to the same onViewClicked, so routing depends entirely
    // on the switch over view ids there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131299685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay_zxkf, "field 'rl_pay_zxkf' and method 'onViewClicked'");
    target.rl_pay_zxkf = Utils.castView(view, R.id.rl_pay_zxkf, "field 'rl_pay_zxkf'", RelativeLayout.class);
    view2131298814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_wx, "field 'pay_wx' and method 'onViewClicked'");
    target.pay_wx = Utils.castView(view, R.id.pay_wx, "field 'pay_wx'", LinearLayout.class);
    view2131298616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_zfb, "field 'pay_zfb' and method 'onViewClicked'");
    target.pay_zfb = Utils.castView(view, R.id.pay_zfb, "field 'pay_zfb'", LinearLayout.class);
    view2131298617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast here instead of dereferencing already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.tvSubmit = null;
    target.rl_pay_zxkf = null;
    target.pay_wx = null;
    target.pay_zfb = null;

    // Clearing each listener drops the anonymous listener that holds target, so the views no
    // longer reference the activity.
    view2131297047.setOnClickListener(null);
    view2131297047 = null;
    view2131299685.setOnClickListener(null);
    view2131299685 = null;
    view2131298814.setOnClickListener(null);
    view2131298814 = null;
    view2131298616.setOnClickListener(null);
    view2131298616 = null;
    view2131298617.setOnClickListener(null);
    view2131298617 = null;

    this.target = null;
  }
}
