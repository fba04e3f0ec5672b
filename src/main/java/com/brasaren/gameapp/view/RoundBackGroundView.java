/*
 * Compound LinearLayout that inflates the include_round layout into itself and exposes one
 * TextView from it. Callers set that TextView's background drawable, text and text size.
 */
package com.brasaren.gameapp.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasaren.gameapp.R;

public class RoundBackGroundView extends LinearLayout {

    private final View mAutoBackView;
    private TextView tv;

    public RoundBackGroundView(Context context) {
        this(context, null);
    }

    public RoundBackGroundView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundBackGroundView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With this as the root, inflate attaches the layout as children and returns this, so
        // mAutoBackView is this view itself.
        mAutoBackView = LayoutInflater.from(context).inflate(R.layout.include_round, this);
        tv = (TextView) mAutoBackView.findViewById(R.id.tv_round);
    }

    @SuppressLint("ResourceAsColor")
    public void setTextView(Drawable drawable, String str) {
        tv.setBackground(drawable);
        // A null string clears the text to empty rather than being passed to setText.
        if (str != null) {
            tv.setText(str);
        } else {
            tv.setText("");
        }
    }

    public void setTextSize(int size){
        // The int is widened to float and read as scaled pixels (sp), per
        // TextView.setTextSize(float).
        tv.setTextSize(size);
    }
}
