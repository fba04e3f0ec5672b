/*
 * Holds at most one dialog at a time. show dismisses any earlier dialog, builds a spinner-and-text
 * layout in code, wraps it in a title-less Dialog and shows it. The cancel flag covers both the
 * back key and taps outside, and setCanCancel also updates a dialog that is already open.
 */
package com.game.sdk.http;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small modal "please wait" dialog: a spinner and an optional message. show() may be called
 * again after dismiss(); each call builds a new dialog for the given context.
 */
public class LoadWaitDialogUtil {
    private boolean canCancel;
    private final String msg;
    private Dialog dialog;

    public LoadWaitDialogUtil(boolean canCancel, String msg) {
        this.canCancel = canCancel;
        this.msg = msg;
    }

    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
        // An open dialog picks up the change at once; later dialogs read the field in show.
        if (dialog != null) {
            dialog.setCancelable(canCancel);
        }
    }

    public void show(Context context) {
        dismiss();
        // 16dp of padding converted to pixels; at density 2.0 this gives 32 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        // An empty or null message shows the spinner alone.
        if (!TextUtils.isEmpty(msg)) {
            TextView text = new TextView(context);
            text.setText(msg);
            text.setGravity(Gravity.CENTER);
            layout.addView(text);
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCancelable(canCancel);
        dialog.setCanceledOnTouchOutside(canCancel);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The field is cleared even when no dialog was showing, so each show builds a new one.
        dialog = null;
    }
}
