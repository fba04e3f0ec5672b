/*
 * Shows a small confirm dialog on a transparent background. The ok button calls the listener's
 * ok() and then dismisses; cancel, or a touch outside the dialog, only dismisses. The listener has
 * to be set before ok is tapped.
 */
package com.brasaren.gameapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.brasaren.gameapp.R;

public class Open4gDownHintDialog extends Dialog {

    public Open4gDownHintDialog(Context context) {
        super(context, R.style.dialog_transparent_bg);
    }

    private ConfirmDialogListener confirmDialogListener;

    /**
     * 确认按钮监听器
     */
    public void setConfirmDialogListener(ConfirmDialogListener listener){
        this.confirmDialogListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_4g_down_hint);
        setCanceledOnTouchOutside(true);
        // ok() runs before dismiss, so the callback runs while the dialog is still showing.
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            confirmDialogListener.ok();
            dismiss();
        });
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
    }


    public interface ConfirmDialogListener {
        void ok();
    }
}
