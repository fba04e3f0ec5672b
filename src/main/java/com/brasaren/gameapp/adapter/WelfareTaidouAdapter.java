/*
 * Lists the donation amounts a user can pick when giving to a welfare drive. Selected items are
 * checked, and each card is outlined in blue when checked and grey otherwise.
 */
package com.brasaren.gameapp.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.WelfareInfo;

import java.util.List;

/**
 * 发福利时选择捐献的钛豆
 */

public class WelfareTaidouAdapter extends BaseQuickAdapter<WelfareInfo.DonateItemsBean, BaseViewHolder> {

    /**
     * While true, every checkbox is bound unchecked, whatever the item's selected flag says.
     */
    private boolean enableReverse;

    public WelfareTaidouAdapter(@Nullable List<WelfareInfo.DonateItemsBean> data) {
        super(R.layout.item_welfare_taidou, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WelfareInfo.DonateItemsBean item) {
        LinearLayout llContent = helper.getView(R.id.ll_content);
        CheckBox cbTag = helper.getView(R.id.cb_item_tag);

        helper.setText(R.id.tvTitle, item.getAmount() + "钛豆").
                setText(R.id.tvName, item.getDescr()).
                setChecked(R.id.cb_item_tag, !enableReverse && item.isSelected());

        // mutate() gives this row its own drawable state, so the stroke change does not spread to
        // other views sharing the background. The background must be a GradientDrawable or the
        // cast throws.
        GradientDrawable drawable = (GradientDrawable) llContent.getBackground().mutate();
        drawable.setStroke(2, Color.parseColor(cbTag.isChecked() ? "#09C1FF" : "#C7C7C7"));

    }

    /**
     * Rebinds every row so the new flag shows at once.
     */
    public void setEnableReverse(boolean enableReverse) {
        this.enableReverse = enableReverse;
        notifyDataSetChanged();
    }

}
