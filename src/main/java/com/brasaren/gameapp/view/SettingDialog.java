/*
 * Builds its whole view in onCreate: a rounded white card with a title, a message and two buttons
 * of equal width. Each button forwards to the listener if one is set and dismisses the dialog
 * otherwise. With a listener set the dialog does not close itself, so doConfirm and doCancel must
 * dismiss it when needed.
 */
package com.brasaren.gameapp.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks the user to switch on location services: "去设置" calls doConfirm, "取消" doCancel.
 */
public class SettingDialog extends Dialog {
    /**
     * Read at click time, so it can be set before or after show.
     */
    private ClickListenerInterface clickListener;

    public SettingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // Converts dp to pixels: pad is 20 dp, so at density 3 it is 60 px and pad / 2 is 30 px.
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The bottom padding is half the others because the buttons already carry their own
        // vertical padding.
        root.setPadding(pad, pad, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // Corners are 8 dp, scaled by density like the padding.
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);

        TextView title = new TextView(context);
        title.setText("提示");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        TextView message = new TextView(context);
        message.setText("定位服务未开启，请前往设置打开定位服务");
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        message.setTextColor(Color.parseColor("#666666"));
        message.setPadding(0, pad / 2, 0, pad / 2);
        root.addView(message);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button(context, "取消", "#999999", pad);
        cancel.setOnClickListener(v -> {
            // When a listener is present, the dialog stays open unless doCancel dismisses it.
            if (clickListener != null) {
                clickListener.doCancel();
            } else {
                dismiss();
            }
        });
        TextView confirm = button(context, "去设置", "#6697F0", pad);
        confirm.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.doConfirm();
            } else {
                dismiss();
            }
        });
        // Width 0 with weight 1 on each button splits the row evenly between them.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        setContentView(root);
        if (getWindow() != null) {
            // Without a transparent window background, the default dialog background would show
            // around the rounded corners of the card.
            getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Shared style for both buttons; only the text and colour differ, and the vertical padding is
     * half of pad.
     */
    private static TextView button(Context context, String text, String color, int pad) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(Color.parseColor(color));
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, pad / 2, 0, pad / 2);
        return button;
    }

    public void setClickListener(ClickListenerInterface clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * doConfirm answers "去设置", doCancel answers "取消".
     */
    public interface ClickListenerInterface {
        void doConfirm();

        void doCancel();
    }
}
