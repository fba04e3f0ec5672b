/*
 * Shows balance records with a signed amount, time, reason and an optional game name. The record
 * kind pos is stored by setNewData and addData and applies to every row bound after that. For pos
 * 0 and 1 the amount gets 元 (yuan), for 2 it gets 金币 (gold coins), and any other value leaves the
 * amount view untouched.
 */
package com.brasaren.gameapp.adapter;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qq.e.comm.util.StringUtil;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.RecordLogModel;

import java.util.List;

public class ChargeRecordAdapter extends BaseQuickAdapter<RecordLogModel.DataBean.ListBean, BaseViewHolder> {
  private int pos;

  public ChargeRecordAdapter() {
    super(R.layout.item_score_record);
  }

  @Override
  protected void convert(BaseViewHolder helper, final RecordLogModel.DataBean.ListBean item) {
    TextView tvScore = helper.getView(R.id.tvScore);

    switch (pos) {
      case 0:
      case 1:
        // Strictly positive amounts get a plus sign and color c5. Zero and negative amounts use
        // c35 with the text as given, so "12.5" reads +12.5元 and "-3" reads -3元.
        if (Float.parseFloat(item.getMoney()) > 0) {
          tvScore.setText("+" + item.getMoney() + "元");
          tvScore.setTextColor(ContextCompat.getColor(mContext, R.color.c5));

        } else {
          tvScore.setText(item.getMoney() + "元");
          tvScore.setTextColor(ContextCompat.getColor(mContext, R.color.c35));

        }
        break;
      case 2:
        if (Float.parseFloat(item.getMoney()) > 0) {
          tvScore.setText("+" + item.getMoney() + "金币");
          tvScore.setTextColor(ContextCompat.getColor(mContext, R.color.c5));

        } else {
          tvScore.setText(item.getMoney() + "金币");
          tvScore.setTextColor(ContextCompat.getColor(mContext, R.color.c35));

        }
        break;
      default:
        break;

    }

    helper.setText(R.id.tvTime, item.getRecTime());
    helper.setText(R.id.tvTitle, item.getRecReason());
    if (StringUtil.isEmpty(item.getGameName())) {
      helper.setVisible(R.id.gameName, false);
    } else {
      helper.setVisible(R.id.gameName, true);
      // Runs after the sign color is set, so a row with a game name shows its amount in this blue
      // whatever its sign.
      tvScore.setTextColor(Color.parseColor("#42B5FF"));

      helper.setText(R.id.gameName, "(" + item.getGameName() + ")");
    }

  }

  public void setNewData(List<RecordLogModel.DataBean.ListBean> data, int pos) {
    this.pos = pos;
    super.setNewData(data);

  }

  public void addData(List<RecordLogModel.DataBean.ListBean> newData, int pos) {
    this.pos = pos;
    super.addData(newData);

  }
}
