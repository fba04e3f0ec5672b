/*
 * Draws a row of five star images showing a rating on a 0–10 scale, where each star counts two
 * points and an odd value shows a half star. The constructor reads the drawables, star size,
 * spacing and the ratable flag from XML attributes, builds the five image views and precomputes
 * star x offsets in points. When the view is ratable, onTouchEvent turns the touch x into a rating
 * through calculateStar and passes it to setRate. setRate redraws the stars and notifies the
 * listener only when the finger is lifted.
 */
package com.brasaren.gameapp.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brasaren.gameapp.R;

import java.util.ArrayList;
import java.util.List;

public class StarRatingView extends LinearLayout {
    /**
     * Holds x offsets measured from the first star: even index 2k is the left edge of star k (k
     * from 0 to 4), odd index 2k+1 lies inside that star, and index 10 lies past the last star's
     * left edge; calculateStar reads only the even indices.
     */
    private float[] points = new float[11];
    private Drawable on, off, half;
    private float starWidth;
    private float padding;
    private int paddingLeft;

    private List<ImageView> list;
    private boolean ratable;
    /**
     * True only while the latest touch event was ACTION_UP; setRate notifies the listener only
     * when this is true.
     */
    private boolean up;
    private OnRateChangeListener onRateChangeListener;

    public StarRatingView(Context context) {
        this(context, null);
    }

    public StarRatingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarRatingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StarRatingView);
        on = typedArray.getDrawable(R.styleable.StarRatingView_starOn);
        half = typedArray.getDrawable(R.styleable.StarRatingView_starHalf);
        off = typedArray.getDrawable(R.styleable.StarRatingView_starOff);
        ratable = typedArray.getBoolean(R.styleable.StarRatingView_ratable, false);
        // When no starWidth attribute is set, the size falls back to the intrinsic width of the on
        // drawable, or 0 if there is none.
        starWidth = typedArray.getDimension(R.styleable.StarRatingView_starWidth, on != null ? on.getIntrinsicWidth() : 0);
        padding = typedArray.getDimension(R.styleable.StarRatingView_starPadding, 10);
        // Read once here; calculateStar subtracts it so that touch x lines up with points, which
        // start at the first star.
        paddingLeft = getPaddingLeft();
        list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Inner stars get half the padding on each side, so neighbouring stars sit one full
            // padding apart, which matches i * (starWidth + padding) in points. The end stars drop
            // their outer margin. Example: starWidth 40 and padding 10 give points[2] = 50 and
            // points[4] = 100.
            if (i != 0 && i != 4) {
                bannerParams.setMargins((int) (padding / 2), 0, (int) (padding / 2), 0);
                points[i * 2] = i * starWidth + i * padding;
                points[i * 2 + 1] = points[i * 2] + starWidth / 4F;
            }
            if (i == 0) {
                bannerParams.setMargins(0, 0, (int) (padding / 2), 0);
                points[0] = 0;
                points[1] = starWidth / 4F;
            }
            if (i == 4) {
                bannerParams.setMargins((int) (padding / 2), 0, 0, 0);
                points[i * 2] = i * starWidth + i * padding;
                points[i * 2 + 1] = points[i * 2] + starWidth / 42F;
                points[10] = points[9] + starWidth / 2F;
            }
            // Width and height are both set to starWidth, which replaces the WRAP_CONTENT above.
            bannerParams.height = (int) starWidth;
            bannerParams.width = (int) starWidth;
            imageView.setLayoutParams(bannerParams);
            imageView.setImageDrawable(off);
            list.add(imageView);
            addView(list.get(i));
        }
        setOrientation(LinearLayout.HORIZONTAL);
        typedArray.recycle();
    }

    public void setRate(int rate) {
        removeAllViews();
        // Example: rate 7 gives fullCount 3 and hasHalf true, so stars 0–2 are on, star 3 is half
        // and star 4 is off.
        int fullCount = rate / 2;
        boolean hasHalf = rate % 2 != 0;
        for (int i = 0; i < list.size(); i++) {
            if (i < fullCount) {
                list.get(i).setImageDrawable(on);
            } else {
                list.get(i).setImageDrawable(off);
            }
            if (hasHalf == true && i == fullCount) {
                list.get(i).setImageDrawable(half);
            }
            addView(list.get(i));
        }
        // Calls made from code also notify, but only if the last touch left up true.
        if (ratable && onRateChangeListener != null) {
            if (up) {
                onRateChangeListener.onRateChange(rate);
            }
        }
    }

    public void setOnRateChangeListener(OnRateChangeListener onRateChangeListener) {
        this.onRateChangeListener = onRateChangeListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!ratable) {
            return super.onTouchEvent(event);
        }
        // Down and move events set up to false, so the stars follow the finger while only the
        // value at release reaches the listener.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            up = false;
        } else {
            up = true;
        }
        setRate(calculateStar(event.getX()));
        return true;
    }

    /**
     * Returns the first even index whose offset lies right of x, so the result is always even,
     * from 2 to 10, and a touch never gives a half star. Example with starWidth 40 and padding 10:
     * x = 120 passes 50 and 100 and stops at points[6] = 150, giving 6, which is three stars. A
     * touch past every offset also gives 10.
     */
    private int calculateStar(float x) {
        x = x - paddingLeft;
        for (int i = 2; i < points.length; i += 2) {
            if (points[i] > x) {
                return i;
            }
        }
        return 10;
    }

    public interface OnRateChangeListener {
        void onRateChange(int rate);
    }
}
