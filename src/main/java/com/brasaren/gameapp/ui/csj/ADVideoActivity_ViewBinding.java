/*
 * ButterKnife-style binder that fills the @BindView fields of an ADVideoActivity from a view tree,
 * and clears them again on unbind. The constructor looks each id up in the source view and casts
 * it to the field's type. unbind empties those fields and the target reference, so it can be
 * called only once.
 */
package com.brasaren.gameapp.ui.csj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.ui.cusview.CountDownView;

public class ADVideoActivity_ViewBinding<T extends ADVideoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ADVideoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type makes findRequiredViewAsType throw, and the text
    // string names the field in that message.
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", VideoView.class);
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgress'", CountDownView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", FrameLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAd = null;
    target.video = null;
    target.circleProgress = null;
    target.rlRoot = null;
    target.ivClose = null;

    // Clearing the reference stops this binder from keeping the activity reachable.
    this.target = null;
  }
}
