/*
 * Builds a bottom sheet of a game's download entries, labelled and numbered per kind, and routes a
 * tap by the entry's type. Labels are built in list order, so each row's position is its index in
 * the list and the click handler reads the tapped entry from that same list. Every call creates a
 * new dialog; nothing is kept between calls.
 */
package com.brasaren.gameapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.GameDownResult;
import com.brasaren.gameapp.ui.gamepay.WebViewActivity;
import com.brasaren.gameapp.util.CustomClick;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick one of a game's download addresses. A direct package address (type "1") is
 * handed to the listener, which starts the download; any other address is a web page and opens
 * in the in-app browser.
 */
public class DownAddressSelectDialogUtil {

    public interface SelectAddressListener {
        void downAddress(String url);
    }

    public static void showAddressSelectDialog(Context context, List<GameDownResult.GameDown> list,
                                               SelectAddressListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_down_address_select, null);
        Dialog dialog = new Dialog(context, R.style.dialog_bg_style);
        dialog.setContentView(view);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText("选择安装方式");

        List<String> names = new ArrayList<>();
        // Separate counters number each kind on its own: the first entry of a kind has no number,
        // and later ones get 2, 3 and so on.
        int direct = 0;
        int web = 0;
        for (GameDownResult.GameDown down : list) {
            if ("1".equals(down.getType())) {
                direct++;
                // For types "1", "2", "1" the labels are 直接下载, 网页下载, 直接下载2.
                names.add("直接下载" + (direct > 1 ? direct : ""));
            } else {
                web++;
                names.add("网页下载" + (web > 1 ? web : ""));
            }
        }
        ListView listView = view.findViewById(R.id.listView);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, itemView, position, id) -> {
            // A rejected quick tap leaves the sheet open.
            if (!CustomClick.onClick()) {
                return;
            }
            GameDownResult.GameDown down = list.get(position);
            // The sheet is closed before acting, so it is gone when the download starts or the
            // browser opens.
            dialog.dismiss();
            // This is the same type test used for the labels, so a row labelled 直接下载 always goes
            // to the listener. With no listener, a direct entry only closes the sheet.
            if ("1".equals(down.getType())) {
                if (listener != null) {
                    listener.downAddress(down.getUrl());
                }
            } else {
                // Any type other than "1", including null, opens the entry's URL in the in-app
                // browser.
                WebViewActivity.start(context, "游戏安装", down.getUrl());
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
