/*
 * Fills the six view fields of a NewestAdapter holder from its item view: the banner, three game
 * views, the title and the "more" link. Unbind sets all six to null and then drops the holder, so
 * the holder no longer refers to the views.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

/**
 * 最新
 */

public class NewestAdapter$ViewHolder_ViewBinding<T extends NewestAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NewestAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout or the view has another type. All six
    // must exist in the layout the holder is built from.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.giv_view1 = Utils.findRequiredViewAsType(source, R.id.giv_view1, "field 'giv_view1'", GameItemView.class);
    target.giv_view2 = Utils.findRequiredViewAsType(source, R.id.giv_view2, "field 'giv_view2'", GameItemView.class);
    target.giv_view3 = Utils.findRequiredViewAsType(source, R.id.giv_view3, "field 'giv_view3'", GameItemView.class);
    target.tv_typeName = Utils.findRequiredViewAsType(source, R.id.tv_typeName, "field 'tv_typeName'", TextView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_img = null;
    target.giv_view1 = null;
    target.giv_view2 = null;
    target.giv_view3 = null;
    target.tv_typeName = null;
    target.tv_more = null;

    // Clearing target last is what lets the check above catch a repeated unbind.
    this.target = null;
  }
}
