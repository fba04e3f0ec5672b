/*
 * Binds points-shop product rows, each with a favorite checkbox whose state is kept in a Boolean
 * list indexed by adapter position. Row taps go to one listener with the product. Checkbox changes
 * update the list and then go to a second listener with the new state and the product. Callers
 * supply the list through setCheck, and it must hold an entry for every position before rows are
 * bound; getCheck hands back that same list.
 */
package com.brasaren.gameapp.ui.adapter;

import android.graphics.Color;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.ScoreShopModel;
import com.brasaren.gameapp.ui.listener.CustomClickListener;

import java.util.ArrayList;
import java.util.List;

public class ShopListAdapter extends BaseQuickAdapter<ScoreShopModel, BaseViewHolder> {
    public ShopListAdapter( ) {
        super(R.layout.adapter_list_shop_item);
    }
    private boolean vipStaus=false;
    //创建集合，储存数据
    List<Boolean> booleans = new ArrayList<>();
    @Override
    protected void convert(final BaseViewHolder helper, final ScoreShopModel item) {
        ImageView imageView = helper.getView(R.id.iv_icon);
        Glide.with(mContext).load("http://static.vendor.example/" + item.getOriginalImg()).error(R.drawable.game_logo_default_icon).into(imageView);
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.getGoodsName());
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_vip_price = helper.getView(R.id.tv_vip_price);
        TextView tv_people = helper.getView(R.id.tv_people);
        tv_price.setText(item.getGoodsSource() + "原价:￥" + item.getMarketPrice());
        tv_vip_price.setText(item.getPtbPrice());

        // Products in category G099 get a different points-price color from all other categories.
        if (!item.getCateNum().equals("G099")){
            tv_vip_price.setTextColor(Color.parseColor("#FF0202"));
        } else {
            tv_vip_price.setTextColor(Color.parseColor("#42B5FF"));
        }

        if (StringUtils.isTrimEmpty(item.getNumberPurchased())) {
            tv_people.setText("0人已兑换");
        } else {
            tv_people.setText(item.getNumberPurchased() + "人已兑换");
        }
        CheckBox checkbox = helper.getView(R.id.collection_status);
        // The old listener is removed before the stored state is restored. Otherwise setChecked on
        // a recycled view would fire the previous row's listener, writing into that row's slot and
        // reporting a change the user never made.
        checkbox.setOnCheckedChangeListener(null);
        Log.e("商品为11",helper.getAdapterPosition()+"onItemClick: "+String.valueOf(booleans.get(helper.getAdapterPosition())));
        // The list is read at this row's position, so its size must cover every item in the
        // adapter or the lookup throws.
        checkbox.setChecked( booleans.get(helper.getAdapterPosition()));

        //点击监听
        helper.itemView.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item);
                }
            }
        });

        //收藏监听

        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // A user toggle stores the new state at the row's current position before the second
            // listener is told. That way getCheck already shows the change while the listener
            // runs.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isCheck) {
                //把数据存储到集合，每次点击重新记录

                booleans.set(helper.getAdapterPosition(),isCheck);
                Log.e(helper.getAdapterPosition()+"商品为："+item.getGoodsName(),"onCheckedChanged: "+ isCheck);
                if (onItemClickListener2 != null) {

                    onItemClickListener2.onItemClick(isCheck, item);
                }
            }
        });
    }
    /**
     * Keeps the given list reference rather than copying it, then rebinds every row from it.
     */
    public void setCheck(List<Boolean> booleans) {
        this.booleans =booleans;
        notifyDataSetChanged();
    }
    public void setCheck(boolean vipStaus) {
        this.vipStaus =vipStaus;
        notifyDataSetChanged();
    }
    /**
     * Returns the live list, so later toggles recorded by the adapter show up in the caller's
     * reference too.
     */
    public List<Boolean>  getCheck() {

        return booleans;
    }



    public interface OnItemClickListener {
        void onItemClick(ScoreShopModel item);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener2 {
        void onItemClick(boolean status, ScoreShopModel item);
    }

    /**
     * Null until set. While it is null, checkbox changes are still recorded in the list but not
     * reported.
     */
    private OnItemClickListener2 onItemClickListener2;

    public void setOnItemClickListener2(OnItemClickListener2 onItemClickListener2) {
        this.onItemClickListener2 = onItemClickListener2;
    }
}
