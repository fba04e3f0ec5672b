/*
 * Connects a CommentStarTopViewProvider holder to its thirteen views. These are the score text, a
 * display rating, five progress bars with their percentage labels, and a touch rating. The
 * constructor resolves each id in the row root and stores the view in the matching holder field.
 * unbind nulls every field and the target, and any later call throws.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.view.widget.StarRatingView;

public class CommentStarTopViewProvider$ViewHolder_ViewBinding<T extends CommentStarTopViewProvider.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CommentStarTopViewProvider$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not of the given class, naming the
    // quoted field in the message. The layout must therefore contain all thirteen ids.
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.starRating = Utils.findRequiredViewAsType(source, R.id.star_rating, "field 'starRating'", StarRatingView.class);
    target.bar5 = Utils.findRequiredViewAsType(source, R.id.bar5, "field 'bar5'", ProgressBar.class);
    target.tvProgress5 = Utils.findRequiredViewAsType(source, R.id.tv_progress5, "field 'tvProgress5'", TextView.class);
    target.bar4 = Utils.findRequiredViewAsType(source, R.id.bar4, "field 'bar4'", ProgressBar.class);
    target.tvProgress4 = Utils.findRequiredViewAsType(source, R.id.tv_progress4, "field 'tvProgress4'", TextView.class);
    target.bar3 = Utils.findRequiredViewAsType(source, R.id.bar3, "field 'bar3'", ProgressBar.class);
    target.tvProgress3 = Utils.findRequiredViewAsType(source, R.id.tv_progress3, "field 'tvProgress3'", TextView.class);
    target.bar2 = Utils.findRequiredViewAsType(source, R.id.bar2, "field 'bar2'", ProgressBar.class);
    target.tvProgress2 = Utils.findRequiredViewAsType(source, R.id.tv_progress2, "field 'tvProgress2'", TextView.class);
    target.bar1 = Utils.findRequiredViewAsType(source, R.id.bar1, "field 'bar1'", ProgressBar.class);
    target.tvProgress1 = Utils.findRequiredViewAsType(source, R.id.tv_progress1, "field 'tvProgress1'", TextView.class);
    // starRating and touchStarRating are both StarRatingView but come from separate ids, so the
    // layout holds two rating views.
    target.touchStarRating = Utils.findRequiredViewAsType(source, R.id.touch_star_rating, "field 'touchStarRating'", StarRatingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvScore = null;
    target.starRating = null;
    target.bar5 = null;
    target.tvProgress5 = null;
    target.bar4 = null;
    target.tvProgress4 = null;
    target.bar3 = null;
    target.tvProgress3 = null;
    target.bar2 = null;
    target.tvProgress2 = null;
    target.bar1 = null;
    target.tvProgress1 = null;
    target.touchStarRating = null;

    this.target = null;
  }
}
