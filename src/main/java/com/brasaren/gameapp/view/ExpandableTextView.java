/*
 * Builds its two TextViews in code. setText lifts the line limit, and a task posted after layout
 * counts the lines, shows the toggle and collapses again if needed. toggle flips expanded and
 * swaps both the line limit and the label. expanded is shared by the posted check and toggle.
 */
package com.brasaren.gameapp.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text shown in at most three lines with a "展开" toggle under it that shows all of it and back.
 * The toggle appears only when the text is longer than three lines.
 */
public class ExpandableTextView extends LinearLayout {
    protected static final int COLLAPSED_LINES = 3;
    protected final TextView contentView;
    protected final TextView toggleView;
    /**
     * Reset to false by every setText call and flipped by toggle.
     */
    protected boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentView.setTextColor(Color.parseColor("#666666"));
        // Starting limit only; each setText lifts it and decides again after measuring.
        contentView.setMaxLines(COLLAPSED_LINES);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggleView = new TextView(context);
        toggleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        toggleView.setTextColor(Color.parseColor("#6697F0"));
        toggleView.setGravity(Gravity.END);
        toggleView.setText("展开");
        toggleView.setVisibility(GONE);
        toggleView.setOnClickListener(v -> toggle());
        addView(toggleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        expanded = false;
        // The limit is lifted first so getLineCount reports the full text; with three lines as the
        // cap the count could never go above three.
        contentView.setMaxLines(Integer.MAX_VALUE);
        contentView.setText(text);
        toggleView.setText("展开");
        // Posted so the count is read after the view has laid out the new text, not before.
        contentView.post(() -> {
            boolean longText = contentView.getLineCount() > COLLAPSED_LINES;
            toggleView.setVisibility(longText ? VISIBLE : GONE);
            // If the toggle left visible by the previous text was tapped before this task ran,
            // expanded is true and the text stays open.
            if (longText && !expanded) {
                contentView.setMaxLines(COLLAPSED_LINES);
            }
        });
    }

    protected void toggle() {
        expanded = !expanded;
        // A five-line text shows three lines and "展开" when collapsed; one tap shows all five lines
        // and "收起".
        contentView.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        toggleView.setText(expanded ? "收起" : "展开");
    }
}
