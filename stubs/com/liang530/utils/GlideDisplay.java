// Stand-in for the com.liang530 helper library (not served by any registry): written from this project's calls; loads an image URL or file into an ImageView through Glide, with an optional placeholder and error image.
package com.liang530.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

public class GlideDisplay {

    public static void display(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    public static void display(ImageView imageView, String url, int defaultRes) {
        Glide.with(imageView.getContext()).load(url)
                .placeholder(defaultRes)
                .error(defaultRes)
                .into(imageView);
    }

    public static void display(ImageView imageView, File file) {
        Glide.with(imageView.getContext()).load(file).into(imageView);
    }

    /**
     * Loads the URL without a crossfade, keeping the view's current image until it arrives.
     */
    public static void displayDefaul(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).dontAnimate().into(imageView);
    }
}
