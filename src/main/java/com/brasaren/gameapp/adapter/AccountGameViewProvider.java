/*
 * Renders one game row in a multitype list: the icon, the game name, how many of its accounts are
 * on sale, and an optional image on the right side. onCreateViewHolder inflates the row, and the
 * holder binds its views through ButterKnife. onBindViewHolder then fills those views from a
 * GameBean and makes the whole row open the account-transaction screen for that game.
 */
package com.brasaren.gameapp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.liang530.utils.GlideDisplay;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.GameBean;
import com.brasaren.gameapp.ui.transaction.TransactionAccountActivity;
import com.brasaren.gameapp.util.CustomClick;

import me.drakeet.multitype.ItemViewProvider;

public class AccountGameViewProvider extends ItemViewProvider<GameBean, AccountGameViewProvider.ViewHolder> {

  /**
   * Fixed at construction. True shows ivRight on every row; false hides it with GONE so it takes
   * no space.
   */
  private boolean showRightImg = false;

  public AccountGameViewProvider() {
  }

  public AccountGameViewProvider(boolean showRightImg) {
    this.showRightImg = showRightImg;
  }


  @NonNull
  @Override
  protected AccountGameViewProvider.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    View view = inflater.inflate(R.layout.item_deal_use_play, parent, false);
    return new AccountGameViewProvider.ViewHolder(view);
  }

  @Override
  protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GameBean data) {
    Context context = holder.itemView.getContext();
    GlideDisplay.display(holder.ivIcon, data.getIcon(), R.mipmap.icon_load);
    holder.tvGameName.setText(data.getGamename());
    // The count fills the placeholder, so a count of 3 gives 3个帐号在售, meaning three accounts on
    // sale.
    holder.tvCountSaleOut.setText(String.format("%s个帐号在售", data.getCount()));
    holder.ivRight.setVisibility(showRightImg ? View.VISIBLE : View.GONE);
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The screen opens only when CustomClick.onClick() returns true; otherwise the tap is
        // dropped.
        if (!CustomClick.onClick()) return;
        // Passes the fixed mode "normal" with the game name and id of the bean bound to this row.
        TransactionAccountActivity.start(context, "normal", data.getGamename(), data.getGameid() + "");
      }
    });

  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.tv_count_saleOut)
    TextView tvCountSaleOut;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

}
