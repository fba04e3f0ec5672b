/*
 * Each show call builds and shows a new purchase-notes dialog and keeps it in a field so dismiss
 * can close it. Each button first passes the CustomClick check, then calls its listener method and
 * closes the dialog.
 */
package com.brasaren.gameapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.liang530.utils.BaseAppUtil;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.util.CustomClick;

/**
 * Notes shown before an account listing is bought. Confirming calls listener.ok(), cancelling
 * listener.cancel(); either closes the dialog.
 */
public class BuyHintDialogUtil {
    private Dialog dialog;

    public interface Listener {
        void ok();

        void cancel();
    }

    public void show(Context context, final Listener listener) {
        // Closes any dialog left from an earlier call before the field is overwritten, so only one
        // stays open and reachable.
        dismiss();
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_buy_hint, null);
        dialog = new Dialog(context, R.style.dialog_bg_style);
        dialog.setContentView(dialogView);
        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        TextView tvContent = dialogView.findViewById(R.id.tv_content);
        TextView cancelView = dialogView.findViewById(R.id.dialog_cancel);
        TextView okView = dialogView.findViewById(R.id.dialog_ok);
        tvTitle.setText("购买须知");
        tvContent.setText("1. 购买后，该小号及其角色、道具转入您的账号，请在对应游戏中登录查看。\n"
                + "2. 小号交易成功后不支持退换，请确认区服、角色等信息后再购买。\n"
                + "3. 卖家展示的信息仅供参考，以游戏内实际情况为准。");

        cancelView.setOnClickListener(v -> {
            // A tap that CustomClick.onClick() rejects is ignored entirely: no listener call and
            // no dismiss.
            if (!CustomClick.onClick()) {
                return;
            }
            if (listener != null) {
                listener.cancel();
            }
            dismiss();
        });
        okView.setOnClickListener(v -> {
            if (!CustomClick.onClick()) {
                return;
            }
            if (listener != null) {
                listener.ok();
            }
            dismiss();
        });

        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        // The width is the screen width minus 70dp. A 1080px screen at density 3 gives 1080 − 210
        // = 870px; the height follows the content.
        lp.width = BaseAppUtil.getDeviceWidth(context) - BaseAppUtil.dip2px(context, 70);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        // Closing by an outside tap or by back calls neither ok nor cancel.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
