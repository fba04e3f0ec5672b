/*
 * The real text lives in the EditText, which takes digits only and is capped at six characters.
 * The row of boxes is drawn over it and sends taps to showKeyboard. afterTextChanged is the single
 * path that copies the text into the boxes and notifies the listener, so getPassWord and
 * clearPassword only need to work on the EditText.
 */
package com.brasaren.gameapp.view.weight.gridpass;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six boxes for a numeric code. An invisible EditText under the boxes takes the typing; each box
 * shows one digit. The listener hears every change and, once all six are in, onInputFinish.
 */
public class GridPasswordView extends FrameLayout {
    private static final int LENGTH = 6;
    private final EditText input;
    private final TextView[] cells = new TextView[LENGTH];
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter keeps the text at six characters or fewer, so the length test in
        // afterTextChanged can only be met once the last digit arrives.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        input.setCursorVisible(false);
        // Transparent text, a hidden cursor and no background keep the field invisible while it
        // still takes focus and keyboard input.
        input.setTextColor(Color.TRANSPARENT);
        input.setBackground(null);
        // The field is added first, so the row of boxes added later is drawn on top of it.
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int gap = (int) (6 * density);
        for (int i = 0; i < LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            cell.setTextColor(Color.parseColor("#333333"));
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            // The border is at least 1px wide, even on screens with a density below 1.
            border.setStroke((int) Math.max(1, density), Color.parseColor("#CCCCCC"));
            border.setCornerRadius(4 * density);
            cell.setBackground(border);
            // With zero width and weight 1, the six boxes share equally whatever width is left
            // after the five gaps; only boxes after the first get a left margin.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            if (i > 0) {
                lp.leftMargin = gap;
            }
            row.addView(cell, lp);
            cells[i] = cell;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The row covers the field and takes the taps, so focus has to be moved to the field by
        // hand before the keyboard is asked for.
        row.setOnClickListener(v -> showKeyboard());

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                for (int i = 0; i < LENGTH; i++) {
                    // Example: text "123" fills boxes 0 to 2 and clears boxes 3 to 5, so deleting
                    // a digit also empties its box.
                    cells[i].setText(i < text.length() ? String.valueOf(text.charAt(i)) : "");
                }
                if (listener != null) {
                    listener.onTextChanged(text);
                    // onInputFinish comes right after onTextChanged each time the text reaches six
                    // digits, whether by typing or by setText.
                    if (text.length() == LENGTH) {
                        listener.onInputFinish(text);
                    }
                }
            }
        });
    }

    private void showKeyboard() {
        input.requestFocus();
        // The system may return no input manager; the null check skips showing the keyboard in
        // that case.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public String getPassWord() {
        return input.getText().toString();
    }

    public void clearPassword() {
        // This goes through the watcher, so the boxes clear and the listener hears an empty
        // string.
        input.setText("");
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }
}
