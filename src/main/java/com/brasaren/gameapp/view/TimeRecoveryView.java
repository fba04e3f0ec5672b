/*
 * A FrameLayout that draws its own ring behind a centred column holding the total, the "/max"
 * label and the rotate icon. setData clamps and stores the numbers, updates both texts and asks
 * for a redraw. onDraw fits a square ring into the shorter side and draws a grey full circle, then
 * a coloured arc from the top, clockwise, in proportion to total out of max.
 */
package com.brasaren.gameapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The play-time recycling meter: a ring filled by the beans recovered so far out of the most
 * that can be recovered (common plus extra reward), the count in the middle, and the recycle
 * button (getIv_rotate) under it.
 */
public class TimeRecoveryView extends FrameLayout {
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final TextView tvTotal;
    private final TextView tvMax;
    private final ImageView ivRotate;
    /**
     * Kept at 1 or more so the division in onDraw never divides by zero.
     */
    private int max = 1;
    private int total;

    public TimeRecoveryView(Context context) {
        this(context, null);
    }

    public TimeRecoveryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw by default; this turns it on so the ring is drawn.
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(8 * density);
        backPaint.setColor(Color.parseColor("#EEEEEE"));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(8 * density);
        // Round caps give the coloured arc rounded ends over the grey track.
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setColor(Color.parseColor("#FFB300"));

        LinearLayout center = new LinearLayout(context);
        center.setOrientation(LinearLayout.VERTICAL);
        center.setGravity(Gravity.CENTER);
        tvTotal = new TextView(context);
        tvTotal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        tvTotal.setTextColor(Color.parseColor("#333333"));
        tvTotal.setGravity(Gravity.CENTER);
        center.addView(tvTotal);
        tvMax = new TextView(context);
        tvMax.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvMax.setTextColor(Color.parseColor("#999999"));
        tvMax.setGravity(Gravity.CENTER);
        center.addView(tvMax);
        ivRotate = new ImageView(context);
        ivRotate.setImageResource(android.R.drawable.ic_popup_sync);
        center.addView(ivRotate, new LinearLayout.LayoutParams((int) (32 * density), (int) (32 * density)));
        addView(center, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts with "0", "/0" and an empty ring until the caller supplies data.
        setData(0, 0, 0);
    }

    /**
     * commonReward and extraReward are the most beans recoverable; total is what has been
     * recovered.
     */
    public void setData(int commonReward, int extraReward, int total) {
        // Both rewards 0 give max 1, while the label below still shows "/0"; a negative sum is
        // clamped the same way.
        this.max = Math.max(1, commonReward + extraReward);
        // A negative total is shown and drawn as 0.
        this.total = Math.max(0, total);
        tvTotal.setText(String.valueOf(this.total));
        // The label uses the raw sum, not the clamped max.
        tvMax.setText("/" + (commonReward + extraReward));
        invalidate();
    }

    /**
     * Hands the icon to the caller, which handles its taps or animation.
     */
    public ImageView getIv_rotate() {
        return ivRotate;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval outline, so the square is inset by half the stroke to
        // keep it inside the view. With a 16 px stroke in a 200 x 240 view, size is 184, left is 8
        // and top is 28.
        float half = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight()) - 2 * half;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        rect.set(left, top, left + size, top + size);
        canvas.drawArc(rect, 0, 360, false, backPaint);
        // -90 starts the arc at the top. Total 30 of max 120 sweeps 90 degrees, and a total above
        // max is capped at a full circle.
        canvas.drawArc(rect, -90, 360f * Math.min(total, max) / max, false, ringPaint);
    }
}
