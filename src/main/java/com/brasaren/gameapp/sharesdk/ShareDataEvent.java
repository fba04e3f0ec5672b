package com.brasaren.gameapp.sharesdk;

import android.graphics.Bitmap;

/**
 * What one share sends: text, title, the title's link, the page link (a link share) or a bitmap
 * (an image share), the icon resource, and the name of the target platform.
 */
public class ShareDataEvent {
    public String text;
    public String title;
    public String titleUrl;
    public String url;
    public Bitmap bitmap;
    public String platform;
    public int resouceId;
}
