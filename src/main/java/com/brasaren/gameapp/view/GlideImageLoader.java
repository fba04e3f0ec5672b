/*
 * Banner image loader: each banner item must be an AppAdModel, and any other type fails the cast.
 * Glide loads its resource url into the image view, stretched to fill it with FIT_XY.
 */
package com.brasaren.gameapp.view;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brasaren.gameapp.model.AppAdModel;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        AppAdModel contentBean = (AppAdModel) path;
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(context)
                .load(contentBean.getResUrl())
                .into(imageView);
    }
}
