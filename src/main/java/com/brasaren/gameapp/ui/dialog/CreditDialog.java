/*
 * Prompt whose OK label closes the dialog and opens CreditNormalActivity with the constructor's
 * context; a tap for which CustomClick.onClick() returns false does nothing. onCreate marks it
 * cancelable, so the back press can also close it.
 */
package com.brasaren.gameapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.ui.mine.CreditNormalActivity;
import com.brasaren.gameapp.util.CustomClick;

public class CreditDialog extends Dialog {
    private Context mContext;

    public CreditDialog(Context context) {
        super(context, R.style.dialog_transparent_bg);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_credit);
        TextView tvOK = findViewById(R.id.tvOK);
        tvOK.setOnClickListener(v -> {
            if (!CustomClick.onClick()) {
                return;
            }
            // The dialog is dismissed first, so it is gone by the time the activity starts.
            dismiss();
            CreditNormalActivity.start(mContext);
        });

        setCancelable(true);
    }
}
