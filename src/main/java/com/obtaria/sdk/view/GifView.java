/*
 * Plays a decoded GIF Movie frame by frame. setMovieResource decodes it and resets the start time,
 * and onMeasure sizes the view to the movie. onDraw picks the frame from the time elapsed since
 * the first draw, then schedules the next draw. With no movie the view measures and draws as a
 * plain View.
 */
package com.obtaria.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;

/**
 * Plays a GIF from the app's resources at its own size, over and over.
 */
public class GifView extends View {

    private Movie mMovie;
    private long mMovieStart;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param resId a raw GIF resource; 0 (no such resource) shows nothing
     */
    public void setMovieResource(int resId) {
        mMovie = null;
        if (resId != 0) {
            try (InputStream in = getResources().openRawResource(resId)) {
                mMovie = Movie.decodeStream(in);
            } catch (Throwable e) {
                // Not readable as a GIF here: nothing is shown.
                mMovie = null;
            }
        }
        mMovieStart = 0;
        if (mMovie != null) {
            // Movie draws in software only.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMovie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // resolveSize keeps the movie's size unless the parent's spec is exact or caps it smaller.
        setMeasuredDimension(resolveSize(mMovie.width(), widthMeasureSpec),
                resolveSize(mMovie.height(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Movie movie = mMovie;
        if (movie == null || getVisibility() != VISIBLE) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // The start is taken at the first draw after a new resource, so playback begins at time 0
        // when first shown.
        if (mMovieStart == 0) {
            mMovieStart = now;
        }
        // A zero duration is treated as 1000 ms so the modulo never divides by zero; e.g. 2500 ms
        // elapsed over 1000 ms shows time 500.
        int duration = movie.duration() > 0 ? movie.duration() : 1000;
        movie.setTime((int) ((now - mMovieStart) % duration));
        movie.draw(canvas, 0, 0);
        // Redrawing continues only while onDraw gets this far, so a hidden view or a missing movie
        // stops the loop.
        postInvalidateOnAnimation();
    }
}
