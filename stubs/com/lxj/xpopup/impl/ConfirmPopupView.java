// Stand-in for XPopup (not served by any registry): written from this project's calls; a centred popup
// with a title, a message and cancel/confirm buttons that call the given listeners.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Lays out its card in code on the first show instead of from a layout resource, and each button
 * dismisses the popup before calling its listener, if one was given.
 */
public class ConfirmPopupView extends CenterPopupView {

    private final CharSequence title;
    private final CharSequence content;
    private final CharSequence cancelBtnText;
    private final CharSequence confirmBtnText;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;
    private boolean hideCancel;

    public ConfirmPopupView(@NonNull Context context, CharSequence title, CharSequence content,
                            CharSequence cancelBtnText, CharSequence confirmBtnText,
                            OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancelBtnText = cancelBtnText;
        this.confirmBtnText = confirmBtnText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    public ConfirmPopupView hideCancelBtn() {
        hideCancel = true;
        return this;
    }

    @Override
    protected int getMaxWidth() {
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        box.setBackground(bg);

        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextSize(17);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(0xFF333333);
        titleView.setGravity(Gravity.CENTER);
        box.addView(titleView);

        TextView contentView = new TextView(getContext());
        contentView.setText(content);
        contentView.setTextSize(15);
        contentView.setTextColor(0xFF666666);
        contentView.setPadding(0, pad, 0, pad);
        box.addView(contentView);

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        TextView cancelView = new TextView(getContext());
        cancelView.setText(cancelBtnText);
        cancelView.setTextColor(0xFF666666);
        cancelView.setPadding(pad, pad / 2, pad, pad / 2);
        cancelView.setVisibility(hideCancel ? View.GONE : View.VISIBLE);
        cancelView.setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
        buttons.addView(cancelView);
        TextView confirmView = new TextView(getContext());
        confirmView.setText(confirmBtnText);
        confirmView.setTextColor(0xFF1E88E5);
        confirmView.setPadding(pad, pad / 2, pad, pad / 2);
        confirmView.setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
        buttons.addView(confirmView);
        box.addView(buttons);

        centerPopupContainer.addView(box);
    }
}
