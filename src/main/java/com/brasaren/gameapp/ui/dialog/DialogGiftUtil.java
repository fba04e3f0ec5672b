/*
 * Shows a gift code dialog in which msg is displayed as the code, and the copy, download and
 * cancel buttons each close the dialog after their own action. Copy puts msg on the system
 * clipboard and shows a toast, and download posts a plain String event on the default EventBus, so
 * only subscribers taking a String receive it. Each call dismisses the previous dialog first, and
 * dismiss also clears the stored click listener.
 */
package com.brasaren.gameapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.game.sdk.log.T;
import com.liang530.utils.BaseAppUtil;
import com.brasaren.gameapp.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的礼包的礼包码对话框
 *
 */
public class DialogGiftUtil {

    private Dialog dialog;
    private View.OnClickListener listener;

    public interface ConfirmDialogListener {
        void ok();

        void cancel();
    }

    public void showConvertDialog(Context activity, String msg, String code, View.OnClickListener listener) {

        this.dismiss();
        this.listener = listener;
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_gift_background, null);
        dialog = new Dialog(activity, R.style.dialog_bg_style);
        dialog.setContentView(inflate);

        TextView btnCancel = inflate.findViewById(R.id.dialog_cancel);
        TextView btnConfirm = inflate.findViewById(R.id.dialog_down);
        TextView tvGiftCode = inflate.findViewById(R.id.tv_gift_code);
        TextView tvCopy = inflate.findViewById(R.id.tv_copy);

        // The same msg shown here is what the copy button places on the clipboard.
        tvGiftCode.setText(msg);

        tvCopy.setOnClickListener(view -> {
            BaseAppUtil.copyToSystem(view.getContext(), msg);
            T.s(view.getContext(), "复制成功");
            dismiss();
        });

        btnConfirm.setOnClickListener(view -> {
            EventBus.getDefault().post("点击下载按钮");
            dismiss();
        });

        btnCancel.setOnClickListener(v -> {
            dismiss();
        });

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        int deviceWidth = BaseAppUtil.getDeviceWidth(activity);
        int system = BaseAppUtil.dip2px(activity, 60);
        // Leaves a total margin of 60 dp, twice that of the delete confirmation dialog; with a
        // 1080-pixel screen and a system value of 180, the width is 900 pixels.
        wl.width = deviceWidth - system;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            listener = null;
        }
    }
}
