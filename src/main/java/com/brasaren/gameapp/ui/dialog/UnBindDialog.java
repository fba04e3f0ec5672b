/*
 * Shows a centered unbind confirmation and forwards the sure and cancel taps to two separate
 * callbacks set by setOnClickListener and setOnClickListener2. Both must be set before the buttons
 * are tapped, since the handlers call them without checking.
 */
package com.brasaren.gameapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.brasaren.gameapp.R;

/**
 * 解除绑定确认Dialog
 **/
public class UnBindDialog extends Dialog {
    private static final String TAG = "UnBindDialog";
    private Context context;
    private OnViewItemClick click;
    private OnViewItemCancelClick click2;

    public UnBindDialog(Context context) {
        super(context, R.style.dialog_transparent_bg);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_un_bind, null);
        setContentView(view);
        // Neither button closes the dialog; each callback has to dismiss it if that is wanted.
        view.findViewById(R.id.sure).setOnClickListener(v -> click.click());
        view.findViewById(R.id.cancel).setOnClickListener(v -> click2.click());
        // Only the gravity is changed; width, height and outside-tap behaviour come from the
        // layout, the style and the Dialog defaults.
        getWindow().setGravity(Gravity.CENTER);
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
