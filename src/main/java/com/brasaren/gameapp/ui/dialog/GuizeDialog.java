/*
 * Shows a fixed layout in a transparent-background dialog that closes on a tap of its close view
 * or a touch outside it.
 */
package com.brasaren.gameapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.brasaren.gameapp.R;

public class GuizeDialog extends Dialog {

    private Context mContext;


    public GuizeDialog(Context context) {
        super(context, R.style.dialog_transparent_bg);
        this.mContext = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guize);
        ButterKnife.bind(this);

        setCanceledOnTouchOutside(true);

        // The close view is looked up after setContentView, so the layout must contain that id or
        // this line throws.
        findViewById(R.id.close).setOnClickListener(view -> dismiss());

    }
}
