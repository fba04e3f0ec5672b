/*
 * Fills each row of a cash collection list with the record's source as title, its creation time as
 * a formatted date, and its count with a plus sign. BaseQuickAdapter calls convert once per bound
 * row. A null item leaves the recycled row's views unchanged.
 */
package com.brasaren.gameapp.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.CashCollectionModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CashCollectionAdapter extends BaseQuickAdapter<CashCollectionModel.DataBeanX.DataBean, BaseViewHolder> {

    public CashCollectionAdapter(@Nullable List<CashCollectionModel.DataBeanX.DataBean> data) {
        super(R.layout.item_cash_collection, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashCollectionModel.DataBeanX.DataBean item) {
        if (item != null) {
            if (!TextUtils.isEmpty(item.getSource())) {
                helper.setText(R.id.text_title, item.getSource());
            } else {
                // Empty text is set explicitly because rows are recycled, and otherwise a previous
                // item's title would stay visible.
                helper.setText(R.id.text_title, "");
            }

            // Create times are in seconds, so 1000L turns them into milliseconds in long
            // arithmetic, e.g. 2 becomes 2000. For zero or negative times text_info is cleared.
            if (item.getCreateTime() > 0) {
                // A new formatter is built for each row and uses the device's default locale and
                // time zone.
                SimpleDateFormat formatter = new SimpleDateFormat ("yyyy/MM/dd HH:mm");
                Date curDate = new Date(item.getCreateTime() * 1000L);
                String str = formatter.format(curDate);
                helper.setText(R.id.text_info, str);
            } else {
                helper.setText(R.id.text_info, "");
            }

            // Positive counts show a plus sign and a suffix, so 3 becomes "+3张". Zero or negative
            // counts show a plain "0".
            if (item.getNum() > 0) {
                helper.setText(R.id.text_count, "+" + item.getNum() + "张");
            } else {
                helper.setText(R.id.text_count, "0");
            }
        }
    }
}
