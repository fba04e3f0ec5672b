/*
 * Binds rows with an icon and a name. The icon's image source is chosen by the item's icon status,
 * and the default head icon replaces any image that fails to load.
 */
package com.brasaren.gameapp.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.ZuanTaidouBtnResBean;

import java.util.List;

public class ZuanBtnStatusAdapter extends BaseQuickAdapter<ZuanTaidouBtnResBean.DataBean.ResultBean,BaseViewHolder> {


    public ZuanBtnStatusAdapter(@Nullable List<ZuanTaidouBtnResBean.DataBean.ResultBean> data) {
        super(R.layout.adapter_status_ben_zuan_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZuanTaidouBtnResBean.DataBean.ResultBean item) {
        ImageView tv_icon = helper.getView(R.id.iv_icon);
        // An icon_status of 1 loads img_two; every other value loads img.
        if (item.getIcon_status() == 1) {
            Glide.with(mContext)
                    .load(item.getImg_two())
                    .error(R.drawable.default_head_icon)
                    .into(tv_icon);
        }else {
            Glide.with(mContext)
                    .load(item.getImg())
                    .error(R.drawable.default_head_icon)
                    .into(tv_icon);
        }

        TextView tv_typeName = helper.getView(R.id.tv_type_name);
          // getName must not be null because isEmpty is called on it; an empty name is shown as a
          // single space.
          tv_typeName.setText(item.getName().isEmpty() ? " " : item.getName() );
    }
}
