/*
 * Shows bank names, each with an icon looked up by name in the map passed to the constructor.
 * Every item must be a key in resMap, because the Integer it maps to is unboxed for
 * setImageResource.
 */
package com.brasaren.gameapp.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaren.gameapp.R;

import java.util.Map;

public class BankPartnerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Map<String, Integer> resMap;

    public BankPartnerAdapter(Map<String, Integer> map) {
        super(R.layout.item_bank_partner, null);
        resMap = map;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_avatar);
        imageView.setImageResource(resMap.get(item));
        helper.setText(R.id.tv_name, item);
    }
}
