/*
 * Shows a fallback ad when an ad fails to load. Only adType 5 is handled: the container's views
 * are replaced by a bundled feed image sized to the screen width, and clicking it opens
 * ADVideoActivity. Any other adType throws IllegalStateException.
 */
package com.brasaren.gameapp.advertis;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.ui.csj.ADVideoActivity;
import com.brasaren.gameapp.util.DensityUtil;

public class AdLoadFailUtils {

    /**
     * 加载广告失败默认广告
     */
    public static void loadAd(final Context activity, int adType, View vGroup) {
        switch (adType) {
            case 5:
                ImageView imageView = new ImageView(activity);
                int width = imageView.getWidth();
                int paddingLeft = imageView.getPaddingLeft();
                int paddingRight = imageView.getPaddingRight();
                // Width is the screen width minus 20dp; with a 1080px screen at density 3, that is
                // 1080 − 60 = 1020px, and the height is 1020 / 1.78 ≈ 573px.
                int mImageWidth = DensityUtil.getPhoneWidthPixels(activity) - DensityUtil.dp2px(activity, 10 + 10);
                ViewGroup.LayoutParams para = new ViewGroup.LayoutParams(mImageWidth, (int) (mImageWidth / 1.78));
                imageView.setLayoutParams(para);

                Glide.with(activity)
                        .load(R.mipmap.icon_default_feed_list)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imageView);
                // FIT_XY stretches the image to fill the computed box, so it keeps the 1.78 ratio
                // of the box, not of the image.
                if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                // vGroup must be a ViewGroup; removeAllViews clears earlier content, so repeated
                // calls do not stack images.
                ViewGroup container = (ViewGroup) vGroup;
                container.removeAllViews();
                container.addView(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, ADVideoActivity.class);
                        // The activity gets a codeId extra and adName 7.
                        intent.putExtra("codeId", "mCodeId");
                        intent.putExtra("adName", 7);
                        activity.startActivity(intent);
                    }
                });
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + adType);
        }

    }
}
