/*
 * Shows the result of a transfer: the message text, a success or failure label and icon, and a
 * single sure button whose tap goes to the registered OnViewItemClick. The boolean given to the
 * constructor picks the branch. On success only, the back key also removes IncomeTransferActivity
 * through ActivityStackManager. setOnClickListener must be called before the button is tapped.
 */
package com.brasaren.gameapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.ui.mine.IncomeTransferActivity;
import com.brasaren.gameapp.util.ActivityStackManager;

/**
 * 转让结果Dialog
 **/
public class TransferResultDialog extends Dialog {
    private static final String TAG = "TransferResultDialog";
    private Context context;
    private OnViewItemClick click;
    private boolean type;
    private String message;

    public TransferResultDialog(Context context, boolean type, String message) {
        super(context, R.style.dialog_transparent_bg);
        this.context = context;
        this.type = type;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_transfer_result, null);
        setContentView(view);
        // Outside taps do not close it, so it closes only through the back key or whatever the
        // sure callback does.
        setCanceledOnTouchOutside(false);

        // These locals shadow the message and type fields; the fields are read through this.
        TextView message = view.findViewById(R.id.message);
        TextView type = view.findViewById(R.id.type);
        RelativeLayout success = view.findViewById(R.id.success);
        RelativeLayout failed = view.findViewById(R.id.failed);
        TextView sure = view.findViewById(R.id.sure);
        message.setText(this.message);
        if (this.type) {//true 成功；false 失败
            type.setText("成功");
            success.setVisibility(View.VISIBLE);
            failed.setVisibility(View.GONE);
            sure.setBackgroundResource(R.drawable.shape_sm_bg2);
            // Set only on success, so on failure the back key just closes the dialog as usual.
            setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // A repeat count of 0 skips auto-repeat events from a held key.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {//物理返回键
                        ActivityStackManager.getInstance().killActivity(IncomeTransferActivity.class);
                    }
                    // Returning false leaves the key unconsumed, so the dialog still handles back
                    // and closes.
                    return false;
                }
            });
        } else {
            type.setText("失败");
            success.setVisibility(View.GONE);
            failed.setVisibility(View.VISIBLE);
            sure.setBackgroundResource(R.drawable.shape_sm_bg3);
        }
        // The button only calls the callback and does not dismiss the dialog itself.
        sure.setOnClickListener(v -> click.click());

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // The window is 80% of the screen width; for example, 1440 px gives 1152 px.
        lp.width = (int) (d.widthPixels * 0.8); // 宽度设置为屏幕的0.8
        dialogWindow.setAttributes(lp);
    }

    public void setOnClickListener(OnViewItemClick click) {
        this.click = click;
    }

    public interface OnViewItemClick {
        void click();
    }
}
