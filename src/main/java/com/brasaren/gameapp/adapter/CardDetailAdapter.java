/*
 * Shows a semicolon-separated instruction text as a list, one row per piece, with each row
 * inflating the instructions layout and binding its text view through ButterKnife. The piece list
 * is built once in the constructor, and it sets both the item count and the text bound at each
 * position.
 */
package com.brasaren.gameapp.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.view.textView.MixtureTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CardDetailAdapter extends RecyclerView.Adapter<CardDetailAdapter.ViewHolder> {

    private String intro;
    private List<String>mStr = new ArrayList<>();

    public CardDetailAdapter(String intro) {
        // A null intro throws from split. "a;b;" gives two rows because split drops trailing empty
        // pieces, while "" gives one empty row.
        this.intro = intro;
        // one item per ';'-separated instruction
        mStr = Arrays.asList(intro.split(";"));

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_detail_instructions, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTvInstructions.setText(mStr.get(position));
    }

    @Override
    public int getItemCount() {
        return mStr.size();
    }

    static class  ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mTv_instructions)
        MixtureTextView mTvInstructions;
        public ViewHolder(View itemView) {
            super(itemView);
            // After bind, mTvInstructions is set from the row, so onBindViewHolder can use it
            // without a lookup.
            ButterKnife.bind(this, itemView);
        }
    }
}
