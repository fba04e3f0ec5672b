/*
 * Fills the activity's two ImageView fields from the layout by id, throwing if either is missing
 * or of another type; unbind nulls them and may run only once, because a second call throws
 * IllegalStateException.
 */
package com.brasaren.gameapp.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class HowGainBeanActivity_ViewBinding<T extends HowGainBeanActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HowGainBeanActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.iv_leftBack = Utils.findRequiredViewAsType(source, R.id.iv_leftBack, "field 'iv_leftBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.iv_icon = null;
    target.iv_leftBack = null;

    // Clearing target last makes any later unbind fail at the check above.
    this.target = null;
  }
}
