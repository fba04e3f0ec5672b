/*
 * Displays each game reward record as its time, a signed score and its reason in the
 * item_score_record layout. No list is passed at construction; the rows arrive later through the
 * adapter's set and add calls.
 */
package com.brasaren.gameapp.ui.withdraw;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.GameGetTaidouRecordResBean;

public class GameGetTaidouRecordAdapter extends BaseQuickAdapter<GameGetTaidouRecordResBean.DataBean.MsgBean, BaseViewHolder> {

  public GameGetTaidouRecordAdapter() {
    super(R.layout.item_score_record);
  }

  @Override
  protected void convert(BaseViewHolder helper, GameGetTaidouRecordResBean.DataBean.MsgBean item) {
    TextView tvScore = helper.getView(R.id.tvScore);

    // recIntegral must be an integer string or parseInt throws; a positive value gains a plus
    // sign, so "20" shows "+20钛豆", while "-5" and "0" show unchanged.
    int score = Integer.parseInt(item.getRecIntegral());
    String scoreStr = String.valueOf(score);
    if (score > 0) {
      scoreStr = String.format("+%s", score);
    }

    helper.setText(R.id.tvTime, item.getRecTime())
        .setText(R.id.tvScore, scoreStr + "钛豆")
        .setText(R.id.tvTitle, item.getRecReason());
  }

}
