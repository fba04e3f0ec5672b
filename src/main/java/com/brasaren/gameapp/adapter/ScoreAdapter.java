/*
 * Lays out CommMenu entries as menu cells that show the entry's name with its icon drawn above the
 * text.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.CommMenu;

public class ScoreAdapter extends BaseQuickAdapter<CommMenu, BaseViewHolder> {
    public ScoreAdapter() {

        super(R.layout.item_score_menu);
    }

    @Override
    protected void convert(BaseViewHolder helper,  CommMenu item) {

        // getIcon must return a valid drawable resource id, which ContextCompat looks up in the
        // adapter's context.
        showOptions(helper.getView(R.id.tvName), item.getIcon(), item);
    }

    private void showOptions(TextView view, @DrawableRes int icon,  CommMenu mOption) {
        // Only the top slot is filled; left, right and bottom are cleared with null, and the icon
        // is sized to its intrinsic bounds.
        view.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(mContext, icon), null, null);
        view.setText(mOption.getName());
    }
}
