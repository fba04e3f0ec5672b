/*
 * Assigns YMFragmentActivity's four view fields by id from the source view when constructed and
 * nulls them in unbind(); it attaches no listeners, since the activity wires its back button
 * itself. A missing id or wrong view type throws at lookup.
 */
package com.brasaren.gameapp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.view.TimerView;

public class YMFragmentActivity_ViewBinding<T extends YMFragmentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public YMFragmentActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ymfragment = Utils.findRequiredViewAsType(source, R.id.ymfragment, "field 'ymfragment'", FrameLayout.class);
    target.iv_titleLeft = Utils.findRequiredViewAsType(source, R.id.iv_titleLeft, "field 'iv_titleLeft'", ImageView.class);
    target.tv_titleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tv_titleName'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TimerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() a second time throws IllegalStateException, because target is cleared at
    // the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ymfragment = null;
    target.iv_titleLeft = null;
    target.tv_titleName = null;
    target.timeView = null;

    this.target = null;
  }
}
