// Stand-in for the Baidu mobile ads SDK (not served by any registry): style of a feed ad view; the plain view does not use it.
package com.baidu.mobads.component;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class StyleParams {

    private StyleParams() {
    }

    public static class Builder {

        public Builder setTitleFontColor(int color) {
            return this;
        }

        public Builder setTitleFontSizeSp(int size) {
            return this;
        }

        public Builder setTitleFontTypeFace(Typeface typeface) {
            return this;
        }

        public Builder setImageBackground(Drawable drawable) {
            return this;
        }

        public Builder setBrandLeftDp(int dp) {
            return this;
        }

        public Builder setBrandFontColor(int color) {
            return this;
        }

        public Builder setBrandFontTypeFace(Typeface typeface) {
            return this;
        }

        public StyleParams build() {
            return new StyleParams();
        }
    }
}
