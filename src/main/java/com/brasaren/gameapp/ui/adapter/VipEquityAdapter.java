/*
 * Shows VIP benefit rows, each with an icon loaded from the item's URL, the benefit name, and its
 * detail text underneath.
 */
package com.brasaren.gameapp.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.liang530.utils.GlideDisplay;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.VipEquityBean;

import java.util.List;

public class VipEquityAdapter extends BaseQuickAdapter<VipEquityBean.DataBean, BaseViewHolder> {
    private int choosePos = 0;

    public VipEquityAdapter(@Nullable List<VipEquityBean.DataBean> data,int choosePos) {
        super(R.layout.item_vip_equity,data);
        this.choosePos = choosePos;
    }

    @Override
    protected void convert(BaseViewHolder helper, VipEquityBean.DataBean item) {
        ImageView imageView = helper.getView(R.id.iv_icon);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_title = helper.getView(R.id.tv_title);
        // The launcher icon is the placeholder passed to the image loader for this icon.
        GlideDisplay.display(imageView,item.getUrl(), R.mipmap.ic_launcher);
        tv_name.setText(item.getName());
        tv_title.setText(item.getDetail());
    }
}
