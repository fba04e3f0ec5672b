/*
 * Assigns GuideActivity's flipper field from the view tree when constructed and clears it on
 * unbind. Because unbind sets target to null, a second unbind throws IllegalStateException.
 */
package com.brasaren.gameapp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ViewFlipper;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brasaren.gameapp.R;

/** ButterKnife binding of GuideActivity: its @BindView fields and @OnClick methods. */
public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the vf view is missing or is not a ViewFlipper, naming
    // 'flipper' in its message.
    target.flipper = Utils.findRequiredViewAsType(source, R.id.vf, "field 'flipper'", ViewFlipper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flipper = null;

    this.target = null;
  }
}
