/*
 * Shows a fixed message over a transparent-background style, and its single OK label closes it;
 * onCreate turns cancellation off, so back presses and outside taps leave it open.
 */
package com.brasaren.gameapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.brasaren.gameapp.R;

public class AddBankDialog extends Dialog {

    private Context mContext;

    public AddBankDialog(Context context) {
        super(context, R.style.dialog_transparent_bg);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_bank);
        TextView tvOK = findViewById(R.id.tvOK);
        tvOK.setOnClickListener(v -> dismiss());

        setCancelable(false);
    }
}
