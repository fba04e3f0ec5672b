/*
 * Shows a confirmation dialog holding a message and one confirm button that reports back through
 * ConfirmDialogListener.ok. Each call first dismisses the dialog from the previous call, so one
 * instance keeps at most one dialog open at a time.
 */
package com.brasaren.gameapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.liang530.utils.BaseAppUtil;
import com.brasaren.gameapp.R;

/**
 * 确认对话框
 *
 */
public class DeleteMessageDialogUtil {

    private Dialog dialog;

    public interface ConfirmDialogListener {
        void ok();

        void cancel();
    }

    public void showDeleteMessageDialog(Context activity, String msg, final ConfirmDialogListener listener) {

        // Closes any dialog left from an earlier call before the field is overwritten with the new
        // one.
        dismiss();
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_delete_message, null);
        dialog = new Dialog(activity, R.style.dialog_bg_style);
        dialog.setContentView(inflate);

        TextView btnConfirm = inflate.findViewById(R.id.tv_deleteMessage);
        TextView tvTitle = inflate.findViewById(R.id.tv_messageTitle);

        tvTitle.setText(msg);

        // The listener may be null; ok runs before the dialog closes.
        btnConfirm.setOnClickListener(view -> {
            if (listener != null) {
                listener.ok();
            }
            dismiss();
        });

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        int deviceWidth = BaseAppUtil.getDeviceWidth(activity);
        int v = BaseAppUtil.dip2px(activity, 30);
        // Width is the screen width less v; for example, a 1080-pixel screen with v of 90 gives a
        // 990-pixel dialog.
        wl.width = deviceWidth - v;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
