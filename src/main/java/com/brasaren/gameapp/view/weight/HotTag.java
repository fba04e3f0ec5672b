/*
 * Styles a text view as a small tag: a light grey drawable with 3 dp corners, centred 11 sp text
 * and 4 dp side padding. The drawable is kept in a field so setBgColor can recolour it later.
 */
package com.brasaren.gameapp.view.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * The rank badge on a hot game: a short number on a rounded coloured tag.
 */
public class HotTag extends AppCompatTextView {
    private final GradientDrawable background = new GradientDrawable();

    public HotTag(Context context) {
        this(context, null);
    }

    public HotTag(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        background.setCornerRadius(3 * density);
        background.setColor(Color.parseColor("#D6D6D6"));
        setBackground(background);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        int pad = (int) (4 * density);
        setPadding(pad, 0, pad, 0);
    }

    /**
     * Text colour as "#RRGGBB".
     */
    public void setTextColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read.
        setTextColor(Color.parseColor(color));
    }

    /**
     * Tag colour as "#RRGGBB".
     */
    public void setBgColor(String color) {
        background.setColor(Color.parseColor(color));
        // Redraws so the new tag colour shows at once.
        invalidate();
    }
}
