/*
 * Draws each laid-out line itself instead of letting TextView draw it. Lines that end a paragraph
 * or hold under two characters are drawn as one string at the left padding; the rest are drawn a
 * character at a time, with the spare width split evenly between them. Line positions come from
 * the TextView's own Layout.
 */
package com.brasaren.gameapp.view.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

/**
 * A TextView whose full lines reach both edges: the spare width of each line is shared out
 * between its characters. The last line of each paragraph stays left-aligned.
 */
public class JustifyTextView extends AppCompatTextView {

    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // Before layout there are no lines to place, so the normal drawing is used.
        if (layout == null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        // The paint is used directly, so its colour and state must first match the current text
        // colour.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        CharSequence text = getText();
        int width = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        float lineTop = getCompoundPaddingTop();
        for (int i = 0; i < layout.getLineCount(); i++) {
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            String line = text.subSequence(start, end).toString();
            float baseline = lineTop + layout.getLineBaseline(i);
            // A line ending in a newline, or the last line, ends a paragraph.
            boolean lastOfParagraph = i == layout.getLineCount() - 1 || line.endsWith("\n");
            String drawn = line.endsWith("\n") ? line.substring(0, line.length() - 1) : line;
            if (lastOfParagraph || drawn.length() < 2) {
                canvas.drawText(drawn, getCompoundPaddingLeft(), baseline, paint);
                continue;
            }
            float lineWidth = paint.measureText(drawn);
            // With 300 px of room and 5 characters measuring 260 px, each of the 4 gaps gets 10
            // px.
            float gap = (width - lineWidth) / (drawn.length() - 1);
            float x = getCompoundPaddingLeft();
            for (int c = 0; c < drawn.length(); c++) {
                String ch = String.valueOf(drawn.charAt(c));
                canvas.drawText(ch, x, baseline, paint);
                x += paint.measureText(ch) + gap;
            }
        }
    }
}
