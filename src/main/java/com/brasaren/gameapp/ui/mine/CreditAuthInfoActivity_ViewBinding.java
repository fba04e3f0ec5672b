/*
 * Attaches views from an inflated layout to a CreditAuthInfoActivity and sends clicks on four of
 * those views to its onClick method. The constructor looks each view up by id through
 * ButterKnife's Utils, which throws if a required view is absent or has the wrong type. It keeps
 * its own references to the four clickable views, because two of them have no field on the
 * activity. The constructor must run first, and unbind may then be called only once: it clears the
 * activity's fields and listeners, and a second call throws.
 */
package com.brasaren.gameapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class CreditAuthInfoActivity_ViewBinding<T extends CreditAuthInfoActivity> implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, and that null is the marker the double-unbind
   * check tests.
   */
  protected T target;

  /**
   * Held only so unbind can detach the click listener; flFront is kept the same way.
   */
  private View flBackView;

  private View flFrontView;

  /**
   * iv_titleLeft and btnCredit get no field on the target, so these two references are the only
   * handles unbind has on them.
   */
  private View ivTitleLeftView;

  private View btnCreditView;

  @UiThread
  public CreditAuthInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivFront = Utils.findRequiredViewAsType(source, R.id.ivFront, "field 'ivFront'", ImageView.class);
    target.mTittle = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'mTittle'", TextView.class);
    View view;
    // The description string appears in the exception message if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.flBack, "field 'flBack' and method 'onClick'");
    target.flBack = Utils.castView(view, R.id.flBack, "field 'flBack'", FrameLayout.class);
    flBackView = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been handled,
    // so quick double taps do not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flFront, "field 'flFront' and method 'onClick'");
    target.flFront = Utils.castView(view, R.id.flFront, "field 'flFront'", FrameLayout.class);
    flFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_titleLeft, "method 'onClick'");
    ivTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCredit, "method 'onClick'");
    btnCreditView = view;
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
    // A second unbind reaches this check with target already null and throws instead of failing
    // later.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.ivFront = null;
    target.mTittle = null;
    target.flBack = null;
    target.flFront = null;

    // The listeners are removed before the references are dropped so the views stop holding
    // anonymous classes that point at the activity.
    flBackView.setOnClickListener(null);
    flBackView = null;
    flFrontView.setOnClickListener(null);
    flFrontView = null;
    ivTitleLeftView.setOnClickListener(null);
    ivTitleLeftView = null;
    btnCreditView.setOnClickListener(null);
    btnCreditView = null;

    // Cleared last so the activity stays reachable until every field and listener above is reset.
    this.target = null;
  }
}
