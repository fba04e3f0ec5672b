/*
 * Renders the rating summary header of a game's comment list: the average score as text and as
 * rounded stars, plus a bar and a percentage label for each star level. onBindViewHolder converts
 * each fraction to a whole percent. The touchable rating row opens CommentActivity with the tapped
 * rate and the gameid given to the constructor.
 */
package com.brasaren.gameapp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.CommentTop;
import com.brasaren.gameapp.ui.home.CommentActivity;
import com.brasaren.gameapp.view.widget.StarRatingView;

import me.drakeet.multitype.ItemViewProvider;

public class CommentStarTopViewProvider extends ItemViewProvider<CommentTop, CommentStarTopViewProvider.ViewHolder> {
  /**
   * The game this header belongs to; passed unchanged to CommentActivity when the user rates.
   */
  private String gameid;

  public CommentStarTopViewProvider(String gameid) {
    this.gameid = gameid;
  }

  @NonNull
  @Override
  protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    View root = inflater.inflate(R.layout.include_comment_star_top, parent, false);
    return new ViewHolder(root);
  }

  @Override
  protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CommentTop item) {
    Context context = holder.itemView.getContext();

    // Replaces the listener on every bind, so a recycled holder always opens the screen for this
    // provider's gameid.
    holder.touchStarRating.setOnRateChangeListener(rate -> {
      // 评分
      CommentActivity.start(context, rate, gameid);
    });

    // The display stars get the score rounded to the nearest whole number. A score of 4.5 gives
    // rate 5, while tvScore below still shows 4.5.
    holder.starRating.setRate(Math.round(item.getTotal_score()));

    holder.tvScore.setText(item.getTotal_score() + "");
//    一星占比
    holder.bar1.setProgress(Math.round(item.getStar1() * 100));
    holder.tvProgress1.setText(Math.round(item.getStar1() * 100) + "%");
//    二星占比
    holder.bar2.setProgress(Math.round(item.getStar2() * 100));
    holder.tvProgress2.setText(Math.round(item.getStar2() * 100) + "%");
//    三星占比
    holder.bar3.setProgress(Math.round(item.getStar3() * 100));
    holder.tvProgress3.setText(Math.round(item.getStar3() * 100) + "%");
//    四星占比
    holder.bar4.setProgress(Math.round(item.getStar4() * 100));
    holder.tvProgress4.setText(Math.round(item.getStar4() * 100) + "%");
//    五星占比
    holder.bar5.setProgress(Math.round(item.getStar5() * 100));
    holder.tvProgress5.setText(Math.round(item.getStar5() * 100) + "%");

  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.star_rating)
    StarRatingView starRating;
    @BindView(R.id.bar5)
    ProgressBar bar5;
    @BindView(R.id.tv_progress5)
    TextView tvProgress5;
    @BindView(R.id.bar4)
    ProgressBar bar4;
    @BindView(R.id.tv_progress4)
    TextView tvProgress4;
    @BindView(R.id.bar3)
    ProgressBar bar3;
    @BindView(R.id.tv_progress3)
    TextView tvProgress3;
    @BindView(R.id.bar2)
    ProgressBar bar2;
    @BindView(R.id.tv_progress2)
    TextView tvProgress2;
    @BindView(R.id.bar1)
    ProgressBar bar1;
    @BindView(R.id.tv_progress1)
    TextView tvProgress1;
    @BindView(R.id.touch_star_rating)
    StarRatingView touchStarRating;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

}
