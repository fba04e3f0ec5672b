/*
 * Binds TeHuiShopActivity's timeView to the required time_view TimerView under the given root,
 * failing at once if it is missing or of the wrong type. unbind clears the field and the target,
 * and a second call throws.
 */
package com.brasaren.gameapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.view.TimerView;

public class TeHuiShopActivity_ViewBinding<T extends TeHuiShopActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TeHuiShopActivity_ViewBinding(T target, View source) {
    this.target = target;

    // time_view is the only field bound here; the activity finds its other views itself.
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TimerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timeView = null;

    this.target = null;
  }
}
