/*
 * Assigns SplashActivitys' ivLogo field from the view tree when constructed and clears it on
 * unbind. Because unbind sets target to null, a second unbind throws IllegalStateException.
 */
package com.brasaren.gameapp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brasaren.gameapp.R;

/** ButterKnife binding of SplashActivitys: its @BindView fields and @OnClick methods. */
public class SplashActivitys_ViewBinding<T extends SplashActivitys> implements Unbinder {
  protected T target;

  @UiThread
  public SplashActivitys_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the iv_logo view is missing or is not an ImageView, naming
    // 'ivLogo' in its message.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLogo = null;

    this.target = null;
  }
}
