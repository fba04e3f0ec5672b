/*
 * A centered message dialog whose only button closes it; setCancelable(false) makes that button
 * the sole way out, because the back key and outside touches no longer dismiss it.
 */
package com.brasaren.gameapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.brasaren.gameapp.R;

//通用Message
public class DialogMessage extends Dialog {

    private Context mContext;

    public DialogMessage(Context context) {
        super(context, R.style.dialog_corner_bg);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_msg);
        // The layout and the click listener are set up in onCreate, which runs when the dialog is
        // first shown.
        findViewById(R.id.tvKnow).setOnClickListener(view -> dismiss());

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // Width is 60% of the screen width in pixels; for example, 1080 gives 648.
        params.width = (int) (dm.widthPixels * 0.60);
        window.setAttributes(params);
        setCancelable(false);
    }
}
