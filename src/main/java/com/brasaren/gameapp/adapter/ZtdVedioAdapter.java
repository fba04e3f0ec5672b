/*
 * Binds each VedioModel to a row with a drawable icon, a name, a description and a watch button.
 * The shared map tells, per adapter position, whether that video is done. Done rows get "已完成" and
 * a non-clickable button and row; the others get "看视频". setMap swaps in a new map and rebinds
 * every row.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.VedioModel;

import java.util.List;
import java.util.Map;

/**
 * 赚钛豆视频列表适配器
 */
public class ZtdVedioAdapter extends BaseQuickAdapter<VedioModel, BaseViewHolder> {
    /**
     * Maps each adapter position to true when that video is done; every bound position needs an
     * entry, since the Boolean is unboxed.
     */
    private Map<Integer, Boolean> map;

    public ZtdVedioAdapter(@Nullable List<VedioModel> data, Map<Integer, Boolean> map) {
        super(R.layout.adapter_vedio_ztd, data);
        this.map = map;
    }

    @Override
    protected void convert(BaseViewHolder helper, VedioModel item) {
        RoundedImageView ivLogo = helper.getView(R.id.iv_logo);
        // The icon resource is set as the view's background, not as its image source.
        ivLogo.setBackground(ContextCompat.getDrawable(mContext, item.getResourceId()));
        helper.<TextView>getView(R.id.tv_game_name).setText(item.getName());
        helper.<TextView>getView(R.id.tv_desc).setText(item.getDesc());
        TextView tvGatTdBtn = helper.getView(R.id.tv_look_vedio_btn);
        tvGatTdBtn.setOnClickListener(v -> {
            if (onBtnClickListener != null)
                onBtnClickListener.onBtnClick(helper.getAdapterPosition());
        });
        // This must come after setOnClickListener, which makes the button clickable; setting
        // clickable to false afterwards stops done rows from firing the click.
        tvGatTdBtn.setClickable(!map.get(helper.getAdapterPosition()));
        tvGatTdBtn.setFocusable(!map.get(helper.getAdapterPosition()));
        helper.itemView.setFocusable(!map.get(helper.getAdapterPosition()));
        helper.itemView.setClickable(!map.get(helper.getAdapterPosition()));
        // Both branches set text, colour and background, so a recycled row never keeps the other
        // state's style.
        if (!map.get(helper.getAdapterPosition())) {
            tvGatTdBtn.setText("看视频");
            tvGatTdBtn.setTextColor(ContextCompat.getColor(mContext, R.color.c25));
            tvGatTdBtn.setBackground(ContextCompat.getDrawable(mContext, R.drawable.look_vedio_btn_icon));
        } else {
            tvGatTdBtn.setText("已完成");
            tvGatTdBtn.setTextColor(ContextCompat.getColor(mContext, R.color.c26));
            tvGatTdBtn.setBackground(ContextCompat.getDrawable(mContext, R.drawable.down_vedio_btn_icon));
        }

    }

    public interface OnBtnClickListener {
        //点击列表看视频事件
        void onBtnClick(int position);
    }

    private OnBtnClickListener onBtnClickListener;

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }


    public void setMap(Map<Integer, Boolean> map) {
        this.map = map;
        // Rebinding every row makes the buttons follow the new done flags at once.
        notifyDataSetChanged();
    }
}
