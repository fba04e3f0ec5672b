/*
 * Binds shopping cart rows in a draggable list, showing each item's image, name, price, postage
 * label and quantity counter. The selection icon of each row is read from a caller-owned map keyed
 * by the holder's adapter position; setMap swaps that map and redraws every row. Taps on the
 * selection icon or the postage label, and each counter change, go to one OnBtnClickListener with
 * the row's position. Each tap looks the listener up when it happens, so one set after binding
 * still receives events.
 */
package com.brasaren.gameapp.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.liang530.utils.GlideDisplay;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.GoodsCarListResBean;
import com.brasaren.gameapp.view.weight.count.CounterView;

import java.util.List;
import java.util.Map;

public class ShopingCardAdapter extends BaseItemDraggableAdapter<GoodsCarListResBean.DataBean.MsgBean, BaseViewHolder> {
    private boolean isVip;
    /**
     * Every bound adapter position needs an entry, because convert unboxes the value straight into
     * the if.
     */
    private Map<Integer, Boolean> map;

    /**
     * The three overloads differ only by argument type: ImageView for the selection icon, TextView
     * for the postage label, int for the new count.
     */
    public interface OnBtnClickListener {
        void onBtnClick(int pos, ImageView iv);
        void onBtnClick(int pos, TextView tv);
        void onBtnClick(int pos, int count);
    }

    /**
     * The map is stored as passed, so later edits the caller makes to it show up on the next
     * rebind.
     */
    public ShopingCardAdapter(@Nullable List<GoodsCarListResBean.DataBean.MsgBean> data , Map<Integer, Boolean> map, boolean isVip) {
        super(R.layout.adapter_card_shoping_item, data);
        this.map = map;
        this.isVip = isVip;
    }


    @Override
    protected void convert(BaseViewHolder helper, GoodsCarListResBean.DataBean.MsgBean item) {
        ImageView chooseBtn = helper.getView(R.id.iv_all_choose_btn);
        if (map.get(helper.getAdapterPosition())){
            chooseBtn.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.shop_cart_choose_icon));
        }else {
            chooseBtn.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.shop_cart_unchoose_icon));
        }
        // The position is read when the tap happens, not at bind time, so a row moved by dragging
        // reports where it is now.
        chooseBtn.setOnClickListener(v -> {
            if (onBtnClickListener!=null){
                onBtnClickListener.onBtnClick(helper.getAdapterPosition(), chooseBtn);
            }
        });
        RoundedImageView iv_icon = helper.getView(R.id.riv_icon);
        // The image address is a fixed host prefix followed by the item's original image path; the
        // default icon stands in until loading succeeds.
        GlideDisplay.display(
                iv_icon,
                "http://static.images.example" + item.getOriginalImg(),
                R.drawable.game_logo_default_icon);

        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.getGoodsName());

        TextView tv_price = helper.getView(R.id.tv_price);
        // TextUtils.isEmpty covers both null and "", and either case shows "0".
        if (!TextUtils.isEmpty(item.getPtbPrice())){
            tv_price.setText(item.getPtbPrice());
        }else {
            tv_price.setText("0");
        }

        TextView tv_vip = helper.getView(R.id.tv_vip_price);

        TextView tv_postage_type = helper.getView(R.id.tv_postage_type);
        // For isReal 1 or 3 the postage label is hidden and gets no listener; any other value
        // shows it and forwards its taps.
        if (item.getIsReal()== 1 || item.getIsReal() == 3) {
            tv_postage_type.setVisibility(View.GONE);
        }else {
            tv_postage_type.setVisibility(View.VISIBLE);
            tv_postage_type.setOnClickListener(v -> {
                if (onBtnClickListener!=null){
                    onBtnClickListener.onBtnClick(helper.getAdapterPosition(), tv_postage_type);
                }
            });
        }

        CounterView cv_count = helper.getView(R.id.cv_count);
        // The remaining count becomes the counter's upper limit, and each new count goes to the
        // listener together with the row position.
        cv_count.setNum(item.getNum());
        cv_count.setMaxValue(item.getRemainCount());
        cv_count.setCallback(count -> {
            if (onBtnClickListener!=null) {
                onBtnClickListener.onBtnClick(helper.getAdapterPosition(),count);
            }
        });
    }

    public void setMap(Map<Integer, Boolean> map) {
        this.map = map;
        // Every row is rebound so each selection icon matches the new map.
        notifyDataSetChanged();
    }

    private OnBtnClickListener onBtnClickListener;

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }
}
