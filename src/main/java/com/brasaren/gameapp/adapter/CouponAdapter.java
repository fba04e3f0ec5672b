package com.brasaren.gameapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.CouponModel;

/**
 * Pay choices of the postage dialog: each row shows its icon and text, and a check mark while the
 * choice is selected.
 */
public class CouponAdapter extends BaseQuickAdapter<CouponModel, BaseViewHolder> {

    public CouponAdapter() {
        super(R.layout.item_coupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponModel item) {
        helper.setImageResource(R.id.ivAvatar, item.getIcon())
                .setText(R.id.tv_name, item.getsName())
                .setChecked(R.id.cb_item_tag, item.isSelected());
    }
}
