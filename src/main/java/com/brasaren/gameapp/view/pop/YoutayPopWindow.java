/*
 * Wraps a content view in a PopupWindow sized to the content and dims the activity window while it
 * shows. showAtAnchorView measures the content, works out x and y offsets from the anchor, sets
 * the dim alpha and shows it as a dropdown; dismissing resets the alpha to 1. Builder holds the
 * activity, content, dim level and outside-touch setting until createPopupWindow.
 */
package com.brasaren.gameapp.view.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup around a content view that dims the screen behind it while open.
 * showAtAnchorView places it by the anchor: vertPos 0 centred on it, 1 below it, 2 above it;
 * horizPos 0 centred, 1 left edges aligned, 2 right edges aligned.
 */
public class YoutayPopWindow extends PopupWindow {
    private final Activity activity;
    private final float alpha;

    private YoutayPopWindow(Builder builder) {
        // Passing true makes the popup focusable here, but setFocusable below replaces it with the
        // builder's setting.
        super(builder.contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        activity = builder.activity;
        alpha = builder.alpha;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With outside-touch dismissal off, the popup is also not focusable.
        setOutsideTouchable(builder.outsideTouchDismiss);
        setFocusable(builder.outsideTouchDismiss);
        // Every dismissal undims the screen, whatever closed the popup.
        setOnDismissListener(() -> setWindowAlpha(1f));
    }

    public void showAtAnchorView(View anchor, int vertPos, int horizPos) {
        View content = getContentView();
        // The popup is not shown yet, so its size comes from measuring it with no limits.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        int x;
        switch (horizPos) {
            case 1:
                x = 0;
                break;
            case 2:
                // With a 300 px anchor and 100 px popup, right-aligned gives x 200 and centred
                // gives x 100.
                x = anchor.getWidth() - w;
                break;
            default:
                x = (anchor.getWidth() - w) / 2;
                break;
        }
        int y;
        // Dropdown offsets start at the anchor's bottom-left. With a 60 px anchor and 100 px
        // popup, above gives y -160 and centred gives -80, placing the popup's middle on the
        // anchor's middle.
        switch (vertPos) {
            case 1:
                y = 0;
                break;
            case 2:
                y = -(anchor.getHeight() + h);
                break;
            default:
                y = -(anchor.getHeight() + h) / 2;
                break;
        }
        setWindowAlpha(alpha);
        showAsDropDown(anchor, x, y);
    }

    private void setWindowAlpha(float value) {
        // A finishing or missing activity is left as it is.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = value;
        activity.getWindow().setAttributes(lp);
    }

    public static class Builder {
        private final Activity activity;
        private final View contentView;
        /**
         * 1 leaves the screen undimmed.
         */
        private float alpha = 1f;
        private boolean outsideTouchDismiss = true;

        private Builder(Activity activity, View contentView) {
            this.activity = activity;
            this.contentView = contentView;
        }

        public static Builder build(Activity activity, View contentView) {
            return new Builder(activity, contentView);
        }

        /**
         * Alpha of the screen behind the popup while it is open, 0 to 1.
         */
        public Builder setAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public Builder setOutsideTouchDismiss(boolean dismiss) {
            this.outsideTouchDismiss = dismiss;
            return this;
        }

        public YoutayPopWindow createPopupWindow() {
            return new YoutayPopWindow(this);
        }
    }
}
