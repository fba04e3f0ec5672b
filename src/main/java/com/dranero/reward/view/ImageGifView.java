package com.dranero.reward.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that also plays a GIF, scaled to fill the view. Anything set through the ImageView
 * methods stops the GIF.
 */
public class ImageGifView extends ImageView {

    private Movie mMovie;
    private long mMovieStart;

    public ImageGifView(Context context) {
        super(context);
    }

    public ImageGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageGifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Plays the GIF; the first frame is shown instead where the system cannot play it.
     */
    public void setGifData(byte[] data, Bitmap firstFrame) {
        super.setImageBitmap(firstFrame);
        Movie movie = null;
        try {
            movie = Movie.decodeByteArray(data, 0, data.length);
        } catch (Throwable e) {
            // No GIF decoder here: the first frame stays.
        }
        if (movie != null && movie.width() > 0 && movie.height() > 0) {
            mMovie = movie;
            mMovieStart = 0;
            // Movie draws in software only.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            invalidate();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        mMovie = null;
        super.setImageBitmap(bm);
    }

    @Override
    public void setImageResource(int resId) {
        mMovie = null;
        super.setImageResource(resId);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        mMovie = null;
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageURI(Uri uri) {
        mMovie = null;
        super.setImageURI(uri);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Movie movie = mMovie;
        if (movie == null) {
            super.onDraw(canvas);
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (mMovieStart == 0) {
            mMovieStart = now;
        }
        int duration = movie.duration() > 0 ? movie.duration() : 1000;
        movie.setTime((int) ((now - mMovieStart) % duration));
        canvas.save();
        canvas.scale((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
        movie.draw(canvas, 0, 0);
        canvas.restore();
        postInvalidateOnAnimation();
    }
}
