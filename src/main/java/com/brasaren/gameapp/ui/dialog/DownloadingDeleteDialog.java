/*
 * Asks the user to confirm deleting a selected downloading game, in a full-width dialog pinned to
 * the bottom of the screen. The static noHint flag is shared by every instance, so once a confirm
 * is made with the checkbox ticked, later calls skip the dialog and call ok straight away. Cancel
 * calls the listener's cancel, and both buttons go through CustomClick.onClick, where a false
 * result ignores the tap.
 */
package com.brasaren.gameapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import com.liang530.utils.BaseAppUtil;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.util.CustomClick;

/**
 * 正在下载的那块区域需要删除选中游戏而弹出的提示
 *
 */
public class DownloadingDeleteDialog {

    //记住不在提示删除
    private static boolean noHint;

    private Dialog dialog;
    private ConfirmDialogListener mlistener;

    public void showDialog(Context activity, ConfirmDialogListener listener) {
        dismiss();
        // When noHint is set, ok runs synchronously and no dialog is created.
        if (noHint) {
            listener.ok();
            return;
        }
        this.mlistener = listener;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_downloading_delete, null);
        dialog = new Dialog(activity, R.style.dialog_bg_style);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = mWindow.getAttributes();
        mWindow.setGravity(Gravity.BOTTOM);
        layoutParams.width = BaseAppUtil.getDeviceWidth(activity);

        CheckBox cb_record_delete = view.findViewById(R.id.cb_record_delete);
        View btn_ok = view.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(view1 -> {
            if (!CustomClick.onClick()) {
                return;
            }
            listener.ok();
            // The checkbox is read only on confirm, after ok has run; cancelling leaves noHint
            // unchanged.
            noHint = cb_record_delete.isChecked();
            dismiss();
        });

        View btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(view1 -> {
            if (!CustomClick.onClick()) {
                return;
            }
            listener.cancel();
            dismiss();
        });

        dialog.show();
    }

    /**
     * With no dialog created yet, this does nothing.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            mlistener = null;
        }
    }

    public interface ConfirmDialogListener {
        void ok();

        void cancel();
    }
}
