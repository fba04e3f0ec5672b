/*
 * Draws a divider below each list item except the last. getItemOffsets reserves the divider's
 * height under those items, and onDraw paints the drawable into that gap. Both use the same
 * last-item test, so the reserved space and the drawing line up.
 */
package com.brasaren.gameapp.view.weight;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider drawable under every item of a vertical list but the last, inset by insetPx from
 * both sides.
 */
public class RecyDecoration extends RecyclerView.ItemDecoration {
    private final int drawableRes;
    private final int insetPx;
    private Drawable divider;

    public RecyDecoration(int drawableRes) {
        this(drawableRes, 0);
    }

    public RecyDecoration(int drawableRes, int insetPx) {
        this.drawableRes = drawableRes;
        this.insetPx = insetPx;
    }

    /**
     * Loaded on first use from the first RecyclerView seen, then cached. A null drawable means no
     * space is reserved and nothing is drawn.
     */
    private Drawable divider(RecyclerView parent) {
        if (divider == null) {
            divider = ContextCompat.getDrawable(parent.getContext(), drawableRes);
        }
        return divider;
    }

    /**
     * A drawable without an intrinsic height (0 or -1, as plain colour drawables report) still
     * gets a 1px line.
     */
    private static int height(Drawable d) {
        return d == null ? 0 : Math.max(d.getIntrinsicHeight(), 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // With 5 items, positions 0 to 3 get the gap. A view without an adapter position (-1),
        // such as one being removed, gets none.
        if (position >= 0 && position < count - 1) {
            outRect.bottom = height(divider(parent));
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Drawable d = divider(parent);
        if (d == null) {
            return;
        }
        // For example, width 1080 with no padding and inset 32 draws from x 32 to x 1048.
        int left = parent.getPaddingLeft() + insetPx;
        int right = parent.getWidth() - parent.getPaddingRight() - insetPx;
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position < 0 || position >= count - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the translation keeps the divider attached to its item while item animations
            // move it.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            d.setBounds(left, top, right, top + height(d));
            d.draw(c);
        }
    }
}
