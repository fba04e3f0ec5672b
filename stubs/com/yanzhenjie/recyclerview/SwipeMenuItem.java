// Stand-in for SwipeRecyclerView (not served by any registry): written from this project's calls;
// one menu button: background, icon, text and size.
package com.yanzhenjie.recyclerview;

import android.content.Context;

public class SwipeMenuItem {

    final Context context;
    int background;
    int image;
    String text;
    int textColor = 0xFF000000;
    int textSize = 14;
    int width = -2;
    int height = -2;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public SwipeMenuItem setBackground(int resId) {
        background = resId;
        return this;
    }

    public SwipeMenuItem setImage(int resId) {
        image = resId;
        return this;
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public SwipeMenuItem setTextColor(int color) {
        textColor = color;
        return this;
    }

    /** Size in sp. */
    public SwipeMenuItem setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }
}
