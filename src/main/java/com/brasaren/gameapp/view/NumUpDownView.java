/*
 * A number stepper inflated from a layout, with its children bound by ButterKnife after inflation.
 * onClick reads and parses the field, moves the number up or down according to the clicked id, and
 * writes it back with the cursor at the end.
 */
package com.brasaren.gameapp.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasaren.gameapp.R;

/**
 * A number field between a minus and a plus button, declared in a layout with its children. The
 * number never goes below 1.
 */
public class NumUpDownView extends LinearLayout {
    TextView tvWidgetNumberDown;
    EditText etWidgetNumber;
    TextView tvWidgetNumberUp;

    public NumUpDownView(Context context) {
        super(context);
    }

    public NumUpDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void onClick(View view) {
        // An empty or unparsable field counts as 1, so "abc" followed by plus gives 2.
        int num = 1;
        String text = etWidgetNumber.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            try {
                num = Integer.parseInt(text);
            } catch (NumberFormatException ignored) {
                num = 1;
            }
        }
        if (view.getId() == R.id.tv_widget_number_up) {
            num++;
        } else if (view.getId() == R.id.tv_widget_number_down) {
            // Clamped at 1: minus on "1" stays 1, and minus on a typed "-5" gives 1, not -6.
            num = Math.max(1, num - 1);
        }
        // Writing the parsed value back also tidies the text: " 07 " becomes "7".
        etWidgetNumber.setText(String.valueOf(num));
        // Puts the cursor after the last digit, since setText moves it away from there.
        etWidgetNumber.setSelection(etWidgetNumber.getText().length());
    }
}
