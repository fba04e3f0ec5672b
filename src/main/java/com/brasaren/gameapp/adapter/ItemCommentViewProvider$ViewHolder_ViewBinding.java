/*
 * Binds the comment row's views to the matching fields of ItemCommentViewProvider.ViewHolder by
 * id, and nulls those fields on unbind. The binding must exist before any field is read. unbind
 * may run once: it clears the target, and a later call throws IllegalStateException.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.view.widget.StarRatingView;

public class ItemCommentViewProvider$ViewHolder_ViewBinding<T extends ItemCommentViewProvider.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ItemCommentViewProvider$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A lookup throws if the id is absent from source or the view is not of the requested class,
    // and the quoted field name appears in the message.
    target.rivHead = Utils.findRequiredViewAsType(source, R.id.riv_head, "field 'rivHead'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.starRating = Utils.findRequiredViewAsType(source, R.id.star_rating, "field 'starRating'", StarRatingView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    // The like icon field is paired with the id iv_zan, so the field name and the layout id
    // differ. Renaming either one must keep the two matched.
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivLike'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rivHead = null;
    target.tvName = null;
    target.starRating = null;
    target.tvTime = null;
    target.tvComment = null;
    target.ivLike = null;

    this.target = null;
  }
}
