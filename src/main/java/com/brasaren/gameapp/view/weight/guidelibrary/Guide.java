/*
 * The Builder gathers the settings and the target list, and build copies them into an immutable
 * Guide. show attaches a full-window GuideView to the activity's decor view. In one-by-one mode,
 * index chooses the current target; next either advances and redraws or calls dismiss, which
 * detaches the view. A non-null guideView marks a guide on screen. shown() feeds both drawing and
 * tap testing, so the two always agree on which targets count.
 */
package com.brasaren.gameapp.view.weight.guidelibrary;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A first-use guide over an activity: the screen is dimmed except for a circle around each
 * target view, with the target's guide picture drawn beside it (offX/offY from the target's
 * bottom left corner). With oneByOne the targets are shown one after another, otherwise all at
 * once. A tap moves on (or closes after the last); with outsideTouchable any tap counts,
 * otherwise only a tap inside the circle.
 */
public class Guide {

    public enum State {
        CIRCLE
    }

    public static class ViewParams {
        public final View view;
        public int guideRes;
        public State state = State.CIRCLE;
        public int offX;
        public int offY;

        public ViewParams(View view) {
            this.view = view;
        }
    }

    private final Activity activity;
    private final int backgroundColor;
    private final boolean oneByOne;
    private final boolean outsideTouchable;
    private final List<ViewParams> views;
    private GuideView guideView;
    private int index;

    private Guide(Builder builder) {
        activity = builder.activity;
        backgroundColor = builder.backgroundColor;
        oneByOne = builder.oneByOne;
        outsideTouchable = builder.outsideTouchable;
        // The list is copied, so later changes to the builder's list do not affect this guide.
        views = new ArrayList<>(builder.views);
    }

    public void show() {
        // Does nothing for a finishing activity, when there are no targets, or while this guide is
        // already on screen.
        if (activity.isFinishing() || views.isEmpty() || guideView != null) {
            return;
        }
        // index is reset, so a guide shown again after being dismissed starts at its first target.
        index = 0;
        guideView = new GuideView(activity);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(guideView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void next() {
        // Example with three targets in one-by-one mode: taps at index 0 and 1 advance, and the
        // tap at index 2 dismisses. Without one-by-one mode, the first counted tap dismisses.
        if (oneByOne && index < views.size() - 1) {
            index++;
            guideView.invalidate();
        } else {
            dismiss();
        }
    }

    private void dismiss() {
        if (guideView != null && guideView.getParent() instanceof ViewGroup) {
            ((ViewGroup) guideView.getParent()).removeView(guideView);
        }
        // Clearing the field lets show run again later.
        guideView = null;
    }

    private List<ViewParams> shown() {
        List<ViewParams> list = new ArrayList<>();
        if (oneByOne) {
            list.add(views.get(index));
        } else {
            list.addAll(views);
        }
        return list;
    }

    private class GuideView extends View {
        private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int[] location = new int[2];
        private final int[] selfLocation = new int[2];

        GuideView(Context context) {
            super(context);
            // The software layer makes the CLEAR-mode circle erase only this view's own dim
            // pixels, so the activity shows through the hole.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        private float[] circleOf(View target) {
            // Both positions are in window coordinates; subtracting this view's offset gives the
            // target's place in this view. The location fields are left filled for onDraw to use
            // for the picture.
            target.getLocationInWindow(location);
            getLocationInWindow(selfLocation);
            float cx = location[0] - selfLocation[0] + target.getWidth() / 2f;
            float cy = location[1] - selfLocation[1] + target.getHeight() / 2f;
            // The radius is half the diagonal, so the circle passes through the target's corners:
            // a 100x240 target has a diagonal of 260 and a radius of 130.
            float r = (float) Math.hypot(target.getWidth(), target.getHeight()) / 2f;
            return new float[]{cx, cy, r};
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawColor(backgroundColor);
            for (ViewParams params : shown()) {
                float[] c = circleOf(params.view);
                canvas.drawCircle(c[0], c[1], c[2], holePaint);
                if (params.guideRes != 0) {
                    // The picture is decoded again on every draw.
                    Bitmap guide = BitmapFactory.decodeResource(getResources(), params.guideRes);
                    if (guide != null) {
                        // Depends on location and selfLocation having just been filled by circleOf
                        // for this same target.
                        float left = location[0] - selfLocation[0] + params.offX;
                        float top = location[1] - selfLocation[1] + params.view.getHeight() + params.offY;
                        canvas.drawBitmap(guide, left, top, null);
                    }
                }
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Every event is consumed, so touches never reach the activity below; only the finger
            // lifting acts.
            if (event.getActionMasked() != MotionEvent.ACTION_UP) {
                return true;
            }
            if (outsideTouchable) {
                next();
                return true;
            }
            for (ViewParams params : shown()) {
                float[] c = circleOf(params.view);
                // Tests against the same circle that onDraw cleared.
                if (Math.hypot(event.getX() - c[0], event.getY() - c[1]) <= c[2]) {
                    next();
                    // break allows at most one next per tap, even when circles overlap.
                    break;
                }
            }
            return true;
        }
    }

    public static class Builder {
        private final Activity activity;
        /**
         * By default the screen is dimmed with black at alpha 0xcc.
         */
        private int backgroundColor = 0xcc000000;
        private boolean oneByOne;
        private boolean outsideTouchable = true;
        private final List<ViewParams> views = new ArrayList<>();

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder backgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder oneByOne(boolean oneByOne) {
            this.oneByOne = oneByOne;
            return this;
        }

        public Builder outsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder guideViews(List<ViewParams> views) {
            // Replaces the list rather than appending to it; null leaves it empty, and show then
            // does nothing.
            this.views.clear();
            if (views != null) {
                this.views.addAll(views);
            }
            return this;
        }

        public Guide build() {
            return new Guide(this);
        }
    }
}
