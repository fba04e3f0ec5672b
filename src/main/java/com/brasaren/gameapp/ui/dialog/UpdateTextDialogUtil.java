/*
 * Shows a text-editing dialog prefilled with the given text. OK trims the text and passes it to
 * the listener only if something remains, then closes the dialog. Cancel tells the listener and
 * closes. One dialog is kept in a field at a time so dismiss can close it.
 */
package com.brasaren.gameapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.liang530.utils.BaseAppUtil;
import com.game.sdk.log.T;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.util.CustomClick;

/**
 * A dialog that edits one line of text, e.g. the nickname. OK hands the typed text to the
 * listener; empty text is refused.
 */
public class UpdateTextDialogUtil {
    private Dialog dialog;

    public interface UpdateTextDialogListener {
        void ok(String content);

        void cancel();
    }

    public void showExchangeDialog(Context context, String title, String content, final UpdateTextDialogListener listener) {
        // Closes any dialog left from an earlier call before the field is replaced.
        dismiss();
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_update_text, null);
        dialog = new Dialog(context, R.style.dialog_bg_style);
        dialog.setContentView(dialogView);
        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        final EditText etContent = dialogView.findViewById(R.id.etContent);
        TextView cancelView = dialogView.findViewById(R.id.dialog_cancel);
        TextView okView = dialogView.findViewById(R.id.dialog_ok);
        tvTitle.setText(title);
        etContent.setText(content);
        // Puts the cursor after the prefilled text, so typing appends to it.
        etContent.setSelection(etContent.length());

        // Cancel has no CustomClick check, so every tap on it acts.
        cancelView.setOnClickListener(v -> {
            if (listener != null) {
                listener.cancel();
            }
            dismiss();
        });
        okView.setOnClickListener(v -> {
            if (!CustomClick.onClick()) {
                return;
            }
            // The text is trimmed before the check, so text of only spaces counts as empty. For
            // example, "  " becomes "" and is refused with a toast, and the dialog stays open.
            String text = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                T.s(context, "内容不能为空");
                return;
            }
            if (listener != null) {
                // The listener receives the trimmed text, so " Tom " arrives as "Tom".
                listener.ok(text);
            }
            dismiss();
        });

        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = BaseAppUtil.getDeviceWidth(context) - BaseAppUtil.dip2px(context, 70);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        // Closing by an outside tap or by back calls neither listener method.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
