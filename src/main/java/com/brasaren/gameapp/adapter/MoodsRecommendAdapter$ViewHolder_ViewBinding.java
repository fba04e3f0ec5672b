/*
 * Fills the two view fields of a MoodsRecommendAdapter holder from its item view, and clears them
 * again on unbind so the holder no longer refers to those views.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class MoodsRecommendAdapter$ViewHolder_ViewBinding<T extends MoodsRecommendAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MoodsRecommendAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife throws if the id is missing from the inflated layout or the view has a
    // different type; the quoted field name appears in that error.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.giv_view = Utils.findRequiredViewAsType(source, R.id.giv_view, "field 'giv_view'", GameItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding fails here, because the first unbind cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_img = null;
    target.giv_view = null;

    this.target = null;
  }
}
