/*
 * Builds rounded-rectangle background drawables from a corner radius in pixels and a color, and
 * passes image loading to a caller-supplied Glide request manager. The two getDrawable overloads
 * differ only in how they resolve the color.
 */
package com.brasaren.gameapp.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;

public class ImageUtil {


    // 按颜色资源生成圆角背景
    public static Drawable getDrawable(Context context, int px, int colorId) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(px);
        // The int overload treats colorId as a color resource id and resolves it through the
        // context's resources.
        drawable.setColor(context.getResources().getColor(colorId));
        return drawable;
    }

    // 设置背景
    public static Drawable getDrawable(Context context, int px, String colorId) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(px);
        // Color.parseColor takes a string such as "#FF8800" and throws IllegalArgumentException on
        // a format it does not recognize.
        drawable.setColor(Color.parseColor(colorId));
        return drawable;
    }

    public static void loadImage(RequestManager glide, String path, ImageView imageView) {
        glide
                .load(path)
                .into(imageView);
    }

}
