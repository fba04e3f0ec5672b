// Stand-in for the youth banner library (not served by any registry): written from this project's
// calls; makes the ImageView for each banner page and shows one item's image in it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
