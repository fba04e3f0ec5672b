/*
 * Three code-built cells sit in a horizontal row. Both button clicks go through change, which
 * clamps the wanted value to the range 1..maxValue and, only when the result differs from num,
 * refreshes the cells and tells the callback. setNum and setMaxValue clamp the same way but only
 * refresh. refresh is the one place that keeps the number text and the enabled and faded state of
 * both buttons in step with num and maxValue.
 */
package com.brasaren.gameapp.view.weight.count;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A "- n +" quantity picker between 1 and a maximum; each change is reported to the callback.
 */
public class CounterView extends LinearLayout {
    private final TextView tvMinus;
    private final TextView tvNum;
    private final TextView tvPlus;
    private int num = 1;
    private int maxValue = Integer.MAX_VALUE;
    private IChangeCountCallback callback;

    public CounterView(Context context) {
        this(context, null);
    }

    public CounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 28dp converted to pixels; at density 2 both buttons are 56px square and the number cell
        // is 84px wide (size * 3 / 2).
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        tvMinus = cell(context, "-");
        tvNum = cell(context, "1");
        tvPlus = cell(context, "+");
        addView(tvMinus, new LayoutParams(size, size));
        addView(tvNum, new LayoutParams(size * 3 / 2, size));
        addView(tvPlus, new LayoutParams(size, size));
        // The buttons only ask for num minus or plus one; change does all the bounding.
        tvMinus.setOnClickListener(v -> change(num - 1));
        tvPlus.setOnClickListener(v -> change(num + 1));
        // Runs once at start, so minus begins disabled and faded because num starts at 1.
        refresh();
    }

    private static TextView cell(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setBackgroundColor(Color.parseColor("#F2F2F2"));
        return tv;
    }

    private void change(int value) {
        // Example: with maxValue 5 and num 5, a request for 6 clamps to 5, matches num, and
        // returns without refreshing or calling back.
        int clamped = Math.max(1, Math.min(value, maxValue));
        if (clamped == num) {
            return;
        }
        num = clamped;
        refresh();
        if (callback != null) {
            callback.change(num);
        }
    }

    private void refresh() {
        tvNum.setText(String.valueOf(num));
        tvMinus.setEnabled(num > 1);
        tvPlus.setEnabled(num < maxValue);
        // A button at its limit is faded to 40% opacity as well as disabled.
        tvMinus.setAlpha(num > 1 ? 1f : 0.4f);
        tvPlus.setAlpha(num < maxValue ? 1f : 0.4f);
    }

    /**
     * Shows num without telling the callback.
     */
    public void setNum(int num) {
        this.num = Math.max(1, Math.min(num, maxValue));
        refresh();
    }

    /**
     * The largest number allowed (at least 1); a larger current number is cut down to it.
     */
    public void setMaxValue(int maxValue) {
        // A zero or negative maximum becomes 1, so the range 1..maxValue is never empty.
        this.maxValue = Math.max(1, maxValue);
        if (num > this.maxValue) {
            num = this.maxValue;
        }
        refresh();
    }

    public void setCallback(IChangeCountCallback callback) {
        this.callback = callback;
    }
}
