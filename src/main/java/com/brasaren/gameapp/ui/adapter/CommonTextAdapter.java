/*
 * Shows a list of strings and draws the one at a chosen position in a different text color. During
 * convert, choosePos is compared with each row's adapter position. setChoosePos stores a new index
 * and rebinds every row, so the old highlight is also recolored.
 */
package com.brasaren.gameapp.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaren.gameapp.R;

import java.util.List;

public class CommonTextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Index of the highlighted row. A value outside the list's range highlights nothing.
     */
    private int choosePos;

    public CommonTextAdapter(@Nullable List<String> data, int choosePos) {
        super(R.layout.adapter_text_common_item, data);
        this.choosePos = choosePos;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView textView = helper.getView(R.id.text_view);
        textView.setText(item);

        if (choosePos == helper.getAdapterPosition()) {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.c5));
        } else {
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.c_22));
        }
    }

    public void setChoosePos(int choosePos) {
        this.choosePos = choosePos;
        // A full refresh is used because both the previously chosen row and the newly chosen row
        // must be redrawn.
        notifyDataSetChanged();
    }
}
