/*
 * Builds one list row entirely in code, with no layout file: a vertical container holds a
 * horizontal row (rank, icon, name and description) and a thin divider below it. The constructor
 * creates every child view once. Callers then fill the row with setGameBean and switch the rank
 * and the divider with setHotTag and showLine. Both of those start hidden, so a row shows neither
 * until a caller turns it on.
 */
package com.brasaren.gameapp.model;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Row of the local game list, built in code: an optional rank, the game icon, its name and one-line
 * description, and a divider line below.
 */
public class LocalGameItem extends LinearLayout {
    /**
     * These views are created in initUI and reused by every setter, so the setters work only after
     * the constructor has run.
     */
    private TextView tvHotRank;
    private ImageView ivGameImg;
    private TextView tvGameName;
    private TextView tvGameDesc;
    private View vLine;

    public LocalGameItem(Context context) {
        super(context);
        initUI(context);
    }

    private void initUI(Context context) {
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // Padding goes through dp, so 12 dp becomes 24 px on a screen of density 2.0.
        int pad = dp(12);
        row.setPadding(pad, pad, pad, pad);

        tvHotRank = new TextView(context);
        tvHotRank.setVisibility(GONE);
        tvHotRank.setPadding(0, 0, dp(8), 0);
        row.addView(tvHotRank);

        ivGameImg = new ImageView(context);
        ivGameImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        row.addView(ivGameImg, new LayoutParams(dp(56), dp(56)));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(dp(10), 0, 0, 0);
        tvGameName = new TextView(context);
        tvGameName.setTextColor(Color.parseColor("#222222"));
        tvGameName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        texts.addView(tvGameName);
        tvGameDesc = new TextView(context);
        tvGameDesc.setTextColor(Color.parseColor("#999999"));
        tvGameDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        texts.addView(tvGameDesc);
        // Width 0 with weight 1 gives the text column all the space left after the rank and the 56
        // dp icon, so long text cannot push the icon out.
        row.addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        vLine = new View(context);
        vLine.setBackgroundColor(Color.parseColor("#EEEEEE"));
        vLine.setVisibility(GONE);
        // The divider is 1 raw pixel high, not converted through dp, so it stays a hairline at any
        // density.
        addView(vLine, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * The int cast truncates: 12 dp at density 1.5 gives 18 px, but 1 dp at 1.5 gives 1 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public void showLine(boolean show) {
        vLine.setVisibility(show ? VISIBLE : GONE);
    }

    public void setGameBean(GameManagerModel gameBean) {
        tvGameName.setText(gameBean.getGameName());
        tvGameDesc.setText(gameBean.getGameOneword());
        // Glide fills the icon asynchronously, bound to this view's context, while the name and
        // the description are set at once.
        Glide.with(getContext()).load(gameBean.getGameIcon()).into(ivGameImg);
    }

    /**
     * Shows rank (1 for the first row) in front of the icon when show is true.
     */
    public void setHotTag(boolean show, int rank) {
        if (show) {
            tvHotRank.setText(String.valueOf(rank));
            tvHotRank.setVisibility(VISIBLE);
        } else {
            // GONE, not INVISIBLE, frees the rank's space, so the icon moves to the row's left
            // edge.
            tvHotRank.setVisibility(GONE);
        }
    }
}
