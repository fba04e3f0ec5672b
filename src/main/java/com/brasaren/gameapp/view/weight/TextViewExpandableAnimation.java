/*
 * Animates the content's height from its old size to the size it measures after the parent's
 * toggle, then returns the height to wrap_content.
 */
package com.brasaren.gameapp.view.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.brasaren.gameapp.view.ExpandableTextView;

/**
 * An ExpandableTextView whose text grows and shrinks with an animation.
 */
public class TextViewExpandableAnimation extends ExpandableTextView {
    private static final long DURATION_MS = 250L;

    public TextViewExpandableAnimation(Context context) {
        super(context);
    }

    public TextViewExpandableAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void toggle() {
        // Must be read before super.toggle() so it holds the height of the old state.
        int startHeight = contentView.getHeight();
        super.toggle();
        // Measuring at the current width with unbounded height gives the natural height of the new
        // state, for example 60px collapsed becoming 180px expanded.
        contentView.measure(MeasureSpec.makeMeasureSpec(contentView.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int endHeight = contentView.getMeasuredHeight();
        ValueAnimator animator = ValueAnimator.ofInt(startHeight, endHeight);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(a -> {
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            // Each frame sets a fixed height, so while growing the view shows only part of its
            // content.
            lp.height = (int) a.getAnimatedValue();
            contentView.setLayoutParams(lp);
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                ViewGroup.LayoutParams lp = contentView.getLayoutParams();
                // Returning to WRAP_CONTENT lets later text or width changes size the view
                // normally, instead of keeping the last animated height.
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                contentView.setLayoutParams(lp);
            }
        });
        animator.start();
    }
}
