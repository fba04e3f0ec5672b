/*
 * Shows a centered confirm-payment dialog with a phone number and an amount passed to the
 * constructor, and forwards the sure and cancel taps to two separate callbacks. Both
 * setOnClickListener and setOnClickListener2 must be called before the matching button is tapped,
 * because the tap handlers call them without a check.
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

/**
 * 确认支付
 **/
public class ToBeConfirmedDialog extends Dialog {
    private static final String TAG = "ToBeConfirmedDialog";
    private Context context;
    private OnViewItemClick click;
    private OnViewItemCancelClick click2;
    private String phoneNumber;
    private String money;

    public ToBeConfirmedDialog(Context context, String phoneNumber, String money) {
        super(context, R.style.dialog_transparent_bg);
        this.context = context;
        this.phoneNumber = phoneNumber;
        this.money = money;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_confirmed_be_to, null);
        setContentView(view);
        // Outside taps do not close it, so the user has to choose one of the two buttons.
        setCanceledOnTouchOutside(false);
        TextView phone = view.findViewById(R.id.dialog_phone);
        TextView money = view.findViewById(R.id.dialog_money);
        phone.setText(phoneNumber);
        money.setText(this.money);
        // Neither button dismisses the dialog; each only calls its callback, so the callback
        // decides whether to close.
        view.findViewById(R.id.sure).setOnClickListener(v -> click.click());
        view.findViewById(R.id.cancel).setOnClickListener(v -> click2.click());

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // Only the width is set, to 80% of the screen, for example 1080 px gives 864 px. The
        // height stays as the layout and style give it.
        lp.width = (int) (d.widthPixels * 0.8); // 宽度设置为屏幕的0.8
        dialogWindow.setAttributes(lp);
    }

    public void setOnClickListener(OnViewItemClick click) {
        this.click = click;
    }

    public void setOnClickListener2(OnViewItemCancelClick click2) {
        this.click2 = click2;
    }

    public interface OnViewItemClick {
        void click();
    }

    public interface OnViewItemCancelClick {
        void click();
    }
}
