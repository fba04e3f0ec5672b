/*
 * Connects a TixianActivity's view fields to the views inside a given layout and sends clicks on
 * four of them to the activity's onViewClicked. The constructor finds each view by id, casts it to
 * the field's type and attaches click listeners, keeping every clickable view in a private field.
 * unbind reverses all of this and may run only once per instance, since a second call throws.
 */
package com.brasaren.gameapp.ui.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class TixianActivity_ViewBinding<T extends TixianActivity> implements Unbinder {
  /**
   * The activity whose fields get filled; unbind sets it to null, which is also how it detects a
   * repeated call.
   */
  protected T target;

  /**
   * Held only so unbind can remove this view's click listener; the three View fields below serve
   * the same purpose for the other clickable views.
   */
  private View view2131297116;

  private View view2131297104;

  private View view2131297105;

  private View view2131297103;

  @UiThread
  public TixianActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and castView throws if the view
    // is not a TextView, so a mismatched layout fails here at bind time instead of causing a null
    // field later. The description string only names the field in that error message.
    view = Utils.findRequiredView(source, R.id.iv_titleLeft, "field 'ivTitleLeft' and method 'onViewClicked'");
    target.ivTitleLeft = Utils.castView(view, R.id.iv_titleLeft, "field 'ivTitleLeft'", TextView.class);
    view2131297116 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled. All four clickable views call the same onViewClicked, which has to tell them apart
    // by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.tixian_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tixianTaidou = Utils.findRequiredViewAsType(source, R.id.tixian_taidou, "field 'tixianTaidou'", TextView.class);
    target.tixianJine = Utils.findRequiredViewAsType(source, R.id.tixian_jine, "field 'tixianJine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tixian_shuoming, "field 'tixianShuoming' and method 'onViewClicked'");
    target.tixianShuoming = Utils.castView(view, R.id.tixian_shuoming, "field 'tixianShuoming'", TextView.class);
    view2131297104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tixian_tixian, "field 'tixianTixian' and method 'onViewClicked'");
    target.tixianTixian = Utils.castView(view, R.id.tixian_tixian, "field 'tixianTixian'", TextView.class);
    view2131297105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tixian_qubangding, "field 'tixianQubangding' and method 'onViewClicked'");
    target.tixianQubangding = Utils.castView(view, R.id.tixian_qubangding, "field 'tixianQubangding'", TextView.class);
    view2131297103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the null check and the clearing below act on the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTitleLeft = null;
    target.tvTitleName = null;
    target.recyclerview = null;
    target.tixianTaidou = null;
    target.tixianJine = null;
    target.tixianShuoming = null;
    target.tixianTixian = null;
    target.tixianQubangding = null;
    target.rl_top = null;

    // Each anonymous listener holds target, so the listeners are removed to keep the views from
    // holding on to the activity after unbinding.
    view2131297116.setOnClickListener(null);
    view2131297116 = null;
    view2131297104.setOnClickListener(null);
    view2131297104 = null;
    view2131297105.setOnClickListener(null);
    view2131297105 = null;
    view2131297103.setOnClickListener(null);
    view2131297103 = null;

    this.target = null;
  }
}
