/*
 * Lists the logins saved on this device in a PopupWindow below an anchor view, reloading them from
 * UserLoginInfodao on every show call. The popup and its adapter are built on the first show that
 * finds accounts and reused afterwards; the adapter reads the shared accounts list. A row tap
 * reports the account and closes the popup. The delete icon removes that login from storage and
 * from the list, and closes the popup once none remain. Every close ends in the listener's
 * dismissPop, which is also called directly when there are no accounts.
 */
package com.brasaren.gameapp.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.game.sdk.db.impl.UserLoginInfodao;
import com.game.sdk.domain.UserInfo;
import com.game.sdk.log.T;
import com.brasaren.gameapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down under the account field listing the logins saved on this device. Picking one fills
 * the login form; the delete mark removes that login from the device.
 */
public class SelectAccountLoginPop {

    public interface SelectAccountListener {
        void selectedAccount(UserInfo userInfo);

        void deletedAccount(UserInfo userInfo);

        void dismissPop();
    }

    private final View anchor;
    private final SelectAccountListener listener;
    /**
     * Shared by show and the adapter; show clears and refills it, so the adapter draws the latest
     * stored logins.
     */
    private final List<UserInfo> accounts = new ArrayList<>();
    private PopupWindow popupWindow;
    private AccountAdapter adapter;

    public SelectAccountLoginPop(View anchor, SelectAccountListener listener) {
        this.anchor = anchor;
        this.listener = listener;
    }

    public void show() {
        Context context = anchor.getContext();
        accounts.clear();
        accounts.addAll(UserLoginInfodao.getInstance(context).getUserLoginInfo());
        if (accounts.isEmpty()) {
            T.s(context, "暂无保存的账号");
            // No popup appears, but the listener still gets dismissPop, as if a popup had closed.
            listener.dismissPop();
            return;
        }
        if (popupWindow == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.pop_select_account_login, null);
            ListView listView = view.findViewById(R.id.listView);
            adapter = new AccountAdapter();
            listView.setAdapter(adapter);
            listView.setOnItemClickListener((parent, itemView, position, id) -> {
                listener.selectedAccount(accounts.get(position));
                popupWindow.dismiss();
            });
            // The last argument makes the popup focusable. Its width is taken from the anchor at
            // creation time.
            popupWindow = new PopupWindow(view, anchor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
            popupWindow.setOutsideTouchable(true);
            // Every dismissal, whether by row tap, deleting the last login or an outside touch,
            // reports dismissPop.
            popupWindow.setOnDismissListener(listener::dismissPop);
        } else {
            // For a reused popup, only the adapter needs telling that show refilled the list.
            adapter.notifyDataSetChanged();
        }
        // The width is reset on each show in case the anchor's width has changed since the popup
        // was built.
        popupWindow.setWidth(anchor.getWidth());
        popupWindow.showAsDropDown(anchor);
    }

    private class AccountAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return accounts.size();
        }

        @Override
        public UserInfo getItem(int position) {
            return accounts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_select_account_login, parent, false);
            }
            final UserInfo userInfo = getItem(position);
            TextView tvName = convertView.findViewById(R.id.tv_name);
            tvName.setText(userInfo.username);
            // The click handler is set again every time a row view is bound, so a recycled view
            // always deletes the account it currently shows.
            convertView.findViewById(R.id.iv_delete).setOnClickListener(v -> {
                // Deletes the login by username from storage, then removes this same object from
                // the list before telling the listener.
                UserLoginInfodao.getInstance(v.getContext()).deleteUserLoginByName(userInfo.username);
                accounts.remove(userInfo);
                listener.deletedAccount(userInfo);
                // Removing the last login closes the popup, which then fires dismissPop through
                // the dismiss listener.
                if (accounts.isEmpty()) {
                    popupWindow.dismiss();
                } else {
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }
}
