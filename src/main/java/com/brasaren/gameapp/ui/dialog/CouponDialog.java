/*
 * Small centered notice whose single label passes taps to an OnViewItemClick. It is sized to 20%
 * of the screen height by 60% of its width and appears with the AnimationRightFade window
 * animation. Tapping does not close the dialog; the listener decides that.
 */
package com.brasaren.gameapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brasaren.gameapp.R;

public class CouponDialog extends Dialog {

    private static final String TAG = "CouponDialog";
    private Context context;
    private OnViewItemClick click;

    public interface OnViewItemClick {
        void click();
    }


    public CouponDialog(Context context) {
        super(context, R.style.dialog_corner_bg);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_coupon, null);
        setContentView(inflate);
        TextView tv_know = (TextView) inflate.findViewById(R.id.tv_know);

        // click is read when the tap happens, so setOnClickListener may run before or after show,
        // but it must run before the first tap.
        tv_know.setOnClickListener(v -> click.click());

        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.AnimationRightFade);
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.height = (int) (d.heightPixels * 0.2); // 高度设置
        // For a 1920 x 1080 screen this gives 384 px in height and 648 px in width.
        lp.width = (int) (d.widthPixels * 0.6); // 宽度设置

        dialogWindow.setAttributes(lp);
    }

    public void setOnClickListener(OnViewItemClick click) {
        this.click = click;
    }
}
