/*
 * Scales ViewPager pages between 90% and 100% by their distance from the centre, and nudges pages
 * in [-1,1] slightly toward the middle.
 */
package com.brasaren.gameapp.ui.task.report;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;                        //缩小后的尺寸为原尺寸的90%
    private static final float MAX_SCALE = 1.0f;

    @Override
    public void transformPage(View view, float position) {
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        } else if (position <= 1) { // [-1,1]
            // The factor is linear in |position|. For example, position 0.5 gives 0.9 + 0.5 × 0.1
            // = 0.95, and position 0 gives 1.0.
            float scaleFactor = MIN_SCALE
                    + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);

            view.setScaleX(scaleFactor);
            if (position > 0){
                // A right-hand page moves left by twice its scale in pixels, and a left-hand page
                // moves right by the same amount. At exactly 0, translation is left as it was.
                view.setTranslationX(-scaleFactor * 2);
            } else if (position < 0) {
                view.setTranslationX(scaleFactor * 2);
            }

            view.setScaleY(scaleFactor);
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        }
    }

}
