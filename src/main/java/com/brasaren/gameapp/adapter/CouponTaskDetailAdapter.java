package com.brasaren.gameapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.CouponModel;

import java.util.List;

/**
 * Detail lines of a voucher: each row shows its title (name) over its text (descr).
 */
public class CouponTaskDetailAdapter extends BaseQuickAdapter<CouponModel, BaseViewHolder> {

    public CouponTaskDetailAdapter(List<CouponModel> data) {
        super(R.layout.item_coupon_task_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponModel item) {
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_content, item.getDescr());
    }
}
