/*
 * Fills the view fields of XinYouRecommendedAdapter.ViewHolder from an inflated row and clears
 * them again on unbind, following ButterKnife's binding pattern.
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

public class XinYouRecommendedAdapter$ViewHolder_ViewBinding<T extends XinYouRecommendedAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public XinYouRecommendedAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type.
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
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the references lets the row views be released while the holder lives on.
    target.iv_img = null;
    target.giv_view1 = null;
    target.giv_view2 = null;
    target.giv_view3 = null;
    target.tv_typeName = null;
    target.tv_more = null;

    this.target = null;
  }
}
