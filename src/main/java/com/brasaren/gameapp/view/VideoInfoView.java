/*
 * Lays out one feed row in code: a crop-scaled thumbnail 180 dp tall over a small grey type label,
 * with 10 dp padding around the row. setItemData fills both from an IBasicCPUData, loading the
 * image through Glide.
 */
package com.brasaren.gameapp.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.baidu.mobads.nativecpu.IBasicCPUData;
import com.bumptech.glide.Glide;

/**
 * One row of the content feed: the item's thumbnail and its kind.
 */
public class VideoInfoView extends LinearLayout {
    private final ImageView ivThumb;
    private final TextView tvType;

    public VideoInfoView(Context context) {
        this(context, null);
    }

    public VideoInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Converts dp to pixels: with density 3, 10 dp becomes 30 px and the thumbnail 540 px
        // tall.
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (10 * density);
        setPadding(pad, pad, pad, pad);
        ivThumb = new ImageView(context);
        ivThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(ivThumb, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (180 * density)));
        tvType = new TextView(context);
        tvType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvType.setTextColor(Color.parseColor("#999999"));
        tvType.setPadding(0, pad / 2, 0, 0);
        addView(tvType, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setItemData(IBasicCPUData item, AQuery aq) {
        // A null item leaves the row showing whatever it showed before.
        if (item == null) {
            return;
        }
        tvType.setText(item.getType());
        Glide.with(getContext()).load(item.getThumbUrl()).into(ivThumb);
    }
}
