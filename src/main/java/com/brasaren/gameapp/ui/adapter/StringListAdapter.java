/*
 * Shows a list of plain strings, putting each one into a single text view.
 */
package com.brasaren.gameapp.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.ScoreShopModel;

public class StringListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public void setOnItemClickListener(StringListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(ScoreShopModel model);
    }


    private StringListAdapter.OnItemClickListener onItemClickListener;

    /**
     * Only the row layout is passed here; the rows come from data handed to the base adapter
     * afterwards.
     */
    public StringListAdapter() {
        super(R.layout.adapter_list_string_item);
    }



    @Override
    protected void convert(BaseViewHolder helper, String item) {

        TextView contentText = helper.getView(R.id.content_text);
        contentText.setText(item);

    }

}
