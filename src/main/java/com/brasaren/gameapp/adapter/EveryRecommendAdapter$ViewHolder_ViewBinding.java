/*
 * Finds an EveryRecommendAdapter row's image, game view and parent layout by id inside source and
 * stores them on the holder, and unbind nulls all three. Unbinding twice throws, because the first
 * call leaves target null.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class EveryRecommendAdapter$ViewHolder_ViewBinding<T extends EveryRecommendAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EveryRecommendAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivGameImg = Utils.findRequiredViewAsType(source, R.id.iv_game_img, "field 'ivGameImg'", ImageView.class);
    // GameItemView comes from this package, since no import names it; a view of another type under
    // giv_view fails the lookup.
    target.giv_view = Utils.findRequiredViewAsType(source, R.id.giv_view, "field 'giv_view'", GameItemView.class);
    target.rl_parent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rl_parent'", RelativeLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGameImg = null;
    target.giv_view = null;
    target.rl_parent = null;

    this.target = null;
  }
}
