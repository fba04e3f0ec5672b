/*
 * Shows one account-choice dialog at a time, built around the list passed to each show call. The
 * listener is fixed at construction and receives the tapped name. Each show call first closes the
 * previous dialog.
 */
package com.brasaren.gameapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.liang530.utils.BaseAppUtil;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.util.CustomClick;

import java.util.List;

/**
 * Shown when one login matches several accounts: lists the account names, and the picked one goes
 * to the listener, which logs in with it.
 */
public class SelectAccountLoginDialog {

    public interface SelectAccountListener {
        void selectAccount(String account);
    }

    private final SelectAccountListener listener;
    private Dialog dialog;

    public SelectAccountLoginDialog(SelectAccountListener listener) {
        this.listener = listener;
    }

    public void showAccountLoginDialog(Context context, List<String> accounts) {
        // Closes the earlier dialog, if any, before the field points at the new one.
        dismiss();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_account_login, null);
        dialog = new Dialog(context, R.style.dialog_bg_style);
        dialog.setContentView(view);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText("请选择要登录的账号");
        ListView listView = view.findViewById(R.id.listView);
        // The adapter uses the caller's list as given, and the click handler indexes that same
        // list by row position.
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, accounts));
        listView.setOnItemClickListener((parent, itemView, position, id) -> {
            // A rejected tap leaves the dialog open and sends nothing to the listener.
            if (!CustomClick.onClick()) {
                return;
            }
            // Dismisses before the callback, so the dialog is already closing when the login
            // begins.
            dismiss();
            if (listener != null) {
                listener.selectAccount(accounts.get(position));
            }
        });

        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        // Screen width minus 70dp, the same sizing as the other centred dialogs in this package.
        lp.width = BaseAppUtil.getDeviceWidth(context) - BaseAppUtil.dip2px(context, 70);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        // An outside tap closes the dialog without choosing an account, and the listener is not
        // told.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
