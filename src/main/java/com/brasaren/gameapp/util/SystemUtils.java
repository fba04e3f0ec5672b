/*
 * Shows, hides or toggles the soft keyboard through the InputMethodManager taken from the given
 * view's or context's system services. Methods taking a view act on that view or its window, while
 * showKeyBoard2 uses whatever view has focus in an Activity.
 */
package com.brasaren.gameapp.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 系统帮助类
 *
 */
public class SystemUtils {

    /**
     * 显示软键盘
     * @param view
     */
    public static void showKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Focus is requested first because the input method is shown for the view that has
            // focus.
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * 显示键盘
     *
     * @param context
     */
    public static void showKeyBoard2(Context context) {
        InputMethodManager imm =(InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only an Activity context can report a focused view; any other context falls through to
        // the toggle.
        View focus = context instanceof Activity ? ((Activity) context).getCurrentFocus() : null;
        if (focus != null) {
            imm.showSoftInput(focus, 0);
        } else {
            // Without a focused view this toggles, so a keyboard that is already showing is hidden instead.
            imm.toggleSoftInput(1000, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * 隐藏软键盘
     * @param view
     */
    public static void hideKeyboard(View view) {
        final InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the view's window token, which is null when the view is not attached to a
            // window.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
        }
    }


    /**
     * 通过切换方式显示或隐藏输入法
     *
     * @param view
     */
    public static void toggleSoftInput(View view) {
        final InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // With zero flags this shows the keyboard when hidden and hides it when shown.
            imm.toggleSoftInput(0, 0);
        }
    }
}
