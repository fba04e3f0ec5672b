package com.brasaren.gameapp.view;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog slot that the game list items keep for asking the user to sign in.
 */
public class YoutaiLoginDialog extends Dialog {

    public YoutaiLoginDialog(Context context) {
        super(context);
    }
}
