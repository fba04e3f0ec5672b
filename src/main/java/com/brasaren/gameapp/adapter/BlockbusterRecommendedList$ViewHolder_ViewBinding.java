/*
 * Connects the fields of a BlockbusterRecommendedList.ViewHolder to the views in its inflated row.
 * The constructor looks up each view by id and casts it, and unbind clears the fields so the
 * holder no longer refers to the views. Binding happens once per target, and unbind may be called
 * only once afterwards.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.brasaren.gameapp.R;

public class BlockbusterRecommendedList$ViewHolder_ViewBinding<T extends BlockbusterRecommendedList.ViewHolder> implements Unbinder {
  protected T target;


  @UiThread
  public BlockbusterRecommendedList$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent or the view has
    // another type, so the layout must contain all seven ids.
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageButton.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.ivGmgImg = Utils.findRequiredViewAsType(source, R.id.iv_game_img, "field 'ivGmgImg'", RoundedImageView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHead = null;
    target.iv_more = null;
    target.recyclerview = null;
    target.ivGmgImg = null;
    target.tvMore = null;
    target.llMore = null;
    target.llTitle = null;

    this.target = null;
  }
}
