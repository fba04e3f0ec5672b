/*
 * Builds a dialog from one inflated layout through chained Builder calls. setContentView inflates
 * the layout, and setText and setOnClickListener then look up views inside it, so it must be
 * called before either of them. create puts the layout in a dialog with a transparent-background
 * theme and writes the chosen width, height and optional animation into the window attributes;
 * show does the same and shows it.
 */
package com.brasaren.gameapp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brasaren.gameapp.R;

/**
 * A dialog around any layout, put together with Builder: set the layout, fill its texts, wire its
 * clicks, size it, then show().
 */
public class CommDialog extends Dialog {

    /**
     * Private, so dialogs come only from Builder.
     */
    private CommDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final Context context;
        private View contentView;
        /**
         * Both sizes wrap content unless fullWidth or setWidthAndHeight changes them.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean animation;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(int layoutId) {
            // With no parent, the layout's own root size is not used; the window size set in
            // create decides it.
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        public Builder setText(int viewId, CharSequence text) {
            View view = contentView.findViewById(viewId);
            // An id that is missing or not a TextView is ignored without error.
            if (view instanceof TextView) {
                ((TextView) view).setText(text);
            }
            return this;
        }

        public Builder setOnClickListener(int viewId, View.OnClickListener listener) {
            View view = contentView.findViewById(viewId);
            if (view != null) {
                view.setOnClickListener(listener);
            }
            return this;
        }

        public Builder fullWidth() {
            width = ViewGroup.LayoutParams.MATCH_PARENT;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Fades the dialog in and out.
         */
        public Builder addDefaultAnimation() {
            animation = true;
            return this;
        }

        public CommDialog create() {
            CommDialog dialog = new CommDialog(context, R.style.dialog_transparent_bg);
            dialog.setContentView(contentView);
            Window window = dialog.getWindow();
            if (window != null) {
                // Sizes go on the window, not the content, and are set after setContentView so the
                // dialog fills that area.
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = width;
                lp.height = height;
                window.setAttributes(lp);
                if (animation) {
                    window.setWindowAnimations(android.R.style.Animation_Dialog);
                }
            }
            return dialog;
        }

        public CommDialog show() {
            CommDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
