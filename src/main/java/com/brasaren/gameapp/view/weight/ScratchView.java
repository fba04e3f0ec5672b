/*
 * Keeps an off-screen grey bitmap the size of the view and draws it over whatever lies behind.
 * Finger moves cut a smoothed path into that bitmap with a clearing paint. At the end of each
 * stroke, the fully transparent pixels are counted to work out the wiped share. The completed
 * flag, set when the threshold is reached or by clear(), stops touch handling and stops the mask
 * from being rebuilt on resize.
 */
package com.brasaren.gameapp.view.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A grey scratch-off layer over the prize beneath. Dragging a finger wipes it away with an
 * eraser of the set width; the listener hears the wiped percentage after each stroke, and once
 * it reaches the set maximum the layer is done and onCompleted is called.
 */
public class ScratchView extends View {
    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Bitmap mask;
    private Canvas maskCanvas;
    private float lastX;
    private float lastY;
    /**
     * Threshold, as a percentage of cleared pixels; 70 by default.
     */
    private int maxPercent = 70;
    private boolean completed;
    private EraseStatusListener listener;

    public ScratchView(Context context) {
        this(context, null);
    }

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CLEAR sets every pixel under the stroke to fully transparent (0), which is what
        // checkErased counts. Round caps and joins give a smooth band, 60px wide by default.
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraser.setStyle(Paint.Style.STROKE);
        eraser.setStrokeCap(Paint.Cap.ROUND);
        eraser.setStrokeJoin(Paint.Join.ROUND);
        eraser.setStrokeWidth(60f);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Before completion, a resize replaces the mask with a fresh grey one, so earlier
        // scratching is lost. A zero size is skipped because a bitmap needs positive dimensions.
        if (w > 0 && h > 0 && !completed) {
            mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            maskCanvas = new Canvas(mask);
            maskCanvas.drawColor(Color.parseColor("#C0C0C0"));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mask != null) {
            canvas.drawBitmap(mask, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches pass through once the layer is done or before it has a
        // size.
        if (mask == null || completed) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Curving through the midpoint of the previous and current points smooths jagged
                // moves. The whole path since ACTION_DOWN is redrawn on each move.
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
                maskCanvas.drawPath(path, eraser);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                maskCanvas.drawPath(path, eraser);
                invalidate();
                // Coverage is measured only when a stroke ends, since doing so reads every pixel
                // of the mask.
                checkErased();
                break;
            default:
                break;
        }
        return true;
    }

    private void checkErased() {
        int w = mask.getWidth();
        int h = mask.getHeight();
        int[] pixels = new int[w * h];
        mask.getPixels(pixels, 0, w, 0, 0, w, h);
        int cleared = 0;
        for (int p : pixels) {
            // Only pixels that are exactly 0 count, so partly cleared anti-aliased edges do not.
            if (p == 0) {
                cleared++;
            }
        }
        // Long arithmetic keeps cleared * 100 from overflowing on large masks. For example,
        // 200x300 is 60000 pixels, and 42000 cleared gives 70, which meets the default threshold.
        int percent = (int) (cleared * 100L / pixels.length);
        if (listener != null) {
            listener.onProgress(percent);
        }
        // The completed flag makes onCompleted fire at most once; after that, onTouchEvent returns
        // early.
        if (percent >= maxPercent && !completed) {
            completed = true;
            if (listener != null) {
                listener.onCompleted(this);
            }
        }
    }

    public void setMaxPercent(int maxPercent) {
        this.maxPercent = maxPercent;
    }

    public void setEraserSize(float size) {
        eraser.setStrokeWidth(size);
    }

    /**
     * Removes the whole layer.
     */
    public void clear() {
        // Marks the layer complete without calling the listener; this also keeps onSizeChanged
        // from bringing the mask back.
        completed = true;
        if (maskCanvas != null) {
            maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
        invalidate();
    }

    public void setEraseStatusListener(EraseStatusListener listener) {
        this.listener = listener;
    }

    public interface EraseStatusListener {
        void onProgress(int percent);

        void onCompleted(View view);
    }
}
