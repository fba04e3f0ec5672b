/*
 * Starting the timer disables the text view and shows the whole seconds left on each tick. When it
 * ends, the view reads 重新获取 and can be tapped again.
 */
package com.brasaren.gameapp.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on the "get code" button: disabled and showing the seconds left, then enabled again.
 */
public class RegisterTimerUtils extends CountDownTimer {
    private final TextView textView;

    public RegisterTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        textView.setEnabled(false);
        // Integer division truncates, so 59,800 ms left shows as 59s.
        textView.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        textView.setText("重新获取");
        textView.setClickable(true);
        textView.setEnabled(true);
    }
}
