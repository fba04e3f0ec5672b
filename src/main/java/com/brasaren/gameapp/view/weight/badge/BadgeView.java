/*
 * Styles itself once in the constructor and keeps no state: a red rounded background, centred 10sp
 * white text and an 18dp minimum box.
 */
package com.brasaren.gameapp.view.weight.badge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * The red unread-count badge: small white text on a red pill.
 */
public class BadgeView extends AppCompatTextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#F3524C"));
        // The corner radius is half the 18dp minimum height, so a one-digit count shows as a
        // circle and longer counts as a pill. At density 2, that is 36px tall with an 18px radius.
        background.setCornerRadius(9 * density);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (18 * density));
        setMinHeight((int) (18 * density));
        int pad = (int) (4 * density);
        // Padding is horizontal only, so wider counts get room at the sides while the height comes
        // from the minimum and the text line.
        setPadding(pad, 0, pad, 0);
    }
}
