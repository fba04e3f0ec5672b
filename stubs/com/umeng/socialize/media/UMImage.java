// Stand-in for the Umeng share SDK (not served by any registry): an image to share, from a drawable resource or a bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    private final int resource;
    private final Bitmap bitmap;

    public UMImage(Context context, int resource) {
        this.resource = resource;
        this.bitmap = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.resource = 0;
        this.bitmap = bitmap;
    }
}
