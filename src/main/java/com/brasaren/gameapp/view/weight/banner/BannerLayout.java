package com.brasaren.gameapp.view.weight.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holder of the banner slides; its click listener type is shared with the banner adapter.
 */
public class BannerLayout extends FrameLayout {

    public BannerLayout(Context context) {
        super(context);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }
}
