/*
 * Shows the shop's category tabs, one row per category with its name, an icon view and a selection
 * marker. The row whose adapter position equals choosePos is highlighted. The starting selection
 * comes from the constructor, setChooseType moves it and redraws every row, and getChoosePos
 * reports it. Icons are requested by category code, each with a matching local drawable as the
 * error fallback.
 */
package com.brasaren.gameapp.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.ShopTypeModel;

import java.util.List;

public class ShopTypeAdapter extends BaseQuickAdapter<ShopTypeModel, BaseViewHolder> {

    /**
     * Adapter position of the highlighted category. It is not range-checked, so a value outside
     * the list leaves every row unhighlighted.
     */
    private int choosePos;
    /**
     * Holds the holder from the most recent convert call, so only the last bound row is kept.
     */
    private BaseViewHolder helper;


    public ShopTypeAdapter(@Nullable List<ShopTypeModel> data, int choosePos) {
        super(R.layout.adapter_type_shop_item, data);
        this.choosePos = choosePos;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ShopTypeModel item) {
        this.helper = helper;
        ImageView imageView = helper.getView(R.id.iv_icon);
        TextView tv_name = helper.getView(R.id.tv_type_name);
        TextView tv_type = helper.getView(R.id.tv_type);
        tv_name.setText(item.getCateName());
        // The icon view is hidden before any load starts. The loads below therefore fill a view
        // that stays gone unless something else makes it visible.
        imageView.setVisibility(View.GONE);
        // Each known category code loads its remote icon with its own fallback drawable on error,
        // and G105 and G11 share the same fallback. Unknown codes start no load, so the recycled
        // view keeps whatever image it last held.
        switch (item.getCateNum()) {
            case "G105":
                Glide.with(mContext)
                        .load(item.getCateIcon())
                        .error(R.drawable.yingyinhuiyuan_type_icon)
                        .into(imageView);
                break;
            case "G108":
                Glide.with(mContext).load(item.getCateIcon()).error(R.drawable.jiayongdianqi_type_icon).into(imageView);
                break;
            case "G107":
                Glide.with(mContext).load(item.getCateIcon()).error(R.drawable.jingmeishipin_type_icon).into(imageView);
                break;
            case "G20":
                Glide.with(mContext).load(item.getCateIcon()).error(R.drawable.jujiahaowu_type_icon).into(imageView);
                break;
            case "G11":
                Glide.with(mContext).load(item.getCateIcon()).error(R.drawable.yingyinhuiyuan_type_icon).into(imageView);
                break;
            case "G05":
                Glide.with(mContext).load(item.getCateIcon()).error(R.drawable.youxizhoubian_type_icon).into(imageView);
                break;
            case "G07":
                Glide.with(mContext).load(item.getCateIcon()).error(R.drawable.xiuxianlingshi_type_icon).into(imageView);
                break;
            case "G02":
                Glide.with(mContext).load(item.getCateIcon()).error(R.drawable.dianzishuma_type_icon).into(imageView);
                break;
            case "G09":
                Glide.with(mContext).load(item.getCateIcon()).error(R.drawable.meironggehu_type_icon).into(imageView);
                break;
            case "G099":
                Glide.with(mContext).load(item.getCateIcon()).error(R.drawable.vip_type_icon).into(imageView);
                break;
            case "G109":
                Glide.with(mContext).load(item.getCateIcon()).error(R.drawable.canjuyongpin_type_icon).into(imageView);
                break;
            case "G110":
                Glide.with(mContext).load(item.getCateIcon()).error(R.drawable.xuexiwenju_type_icon).into(imageView);
                break;
            case "G111":
                Glide.with(mContext).load(item.getCateIcon()).error(R.drawable.yundongpeijian_type_icon).into(imageView);
                break;
            case "G112":
                Glide.with(mContext).load(item.getCateIcon()).error(R.drawable.jiushuiyinliao_type_icon).into(imageView);
                break;
            case "G113":
                Glide.with(mContext).load(item.getCateIcon()).error(R.drawable.icanpay).into(imageView);
                break;
            case "G114":
                Glide.with(mContext).load(item.getCateIcon()).error(R.drawable.exchange).into(imageView);
                break;

            default:
                break;


        }
        // The selected row gets the shop text color state list and a visible marker. Every other
        // row gets the plain dark color and an invisible marker, which unlike GONE still takes up
        // its space in the layout.
        if (choosePos == helper.getAdapterPosition()) {
            tv_name.setTextColor(ContextCompat.getColorStateList(mContext, R.drawable.shop_tv_color));
            tv_type.setVisibility(View.VISIBLE);
            Log.e("点击中间banner", "convert: " + choosePos);
            Log.e("点击中间banner", "convert: " + helper.getAdapterPosition());
        } else {
            tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.black_333333));
            tv_type.setVisibility(View.INVISIBLE);
            Log.e("点击中间banner2", "convert: " + choosePos);
            Log.e("点击中间banner2", "convert: " + helper.getAdapterPosition());
            Log.e("点击中间banner22", "convert: " + helper.getLayoutPosition());
        }
    }

    /**
     * Rebinds all rows instead of just the old and new selections, so one call both clears the
     * previous highlight and draws the new one.
     */
    public void setChooseType(int choosePos) {
        this.choosePos = choosePos;
        notifyDataSetChanged();
    }

    public int getChoosePos() {
        return choosePos;
    }
}
