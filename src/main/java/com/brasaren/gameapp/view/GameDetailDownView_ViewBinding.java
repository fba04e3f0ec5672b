/*
 * Binding that ButterKnife.bind(this) in GameDetailDownView looks up. It finds the three child
 * views by id, assigns pbDown, tvShare and tvDownStatus, and routes clicks on the bar and the
 * share label to target.onClick. unbind reverses all of this and may be called only once.
 */
package com.brasaren.gameapp.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class GameDetailDownView_ViewBinding<T extends GameDetailDownView> implements Unbinder {
  protected T target;

  private View pbDownView;
  private View tvShareView;
  @UiThread
  public GameDetailDownView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pb_down, "field 'pbDown' and method 'onClick'");
    target.pbDown = Utils.castView(view, R.id.pb_down, "field 'pbDown'", ProgressBar.class);
    pbDownView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach target.onClick, which
    // applies its own CustomClick check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDownStatus = Utils.findRequiredViewAsType(source, R.id.tv_down_status, "field 'tvDownStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pbDown = null;
    target.tvDownStatus = null;
    target.tvShare = null;

    // Removing the click listeners leaves the views holding no reference to the binding or the
    // target.
    pbDownView.setOnClickListener(null);
    pbDownView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;

    this.target = null;
  }
}
