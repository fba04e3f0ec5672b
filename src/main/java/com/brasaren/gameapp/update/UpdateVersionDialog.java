package com.brasaren.gameapp.update;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.liang530.utils.BaseAppUtil;
import com.brasaren.gameapp.R;

/**
 * Offers a new version of the app with its update text. Confirming hands over to the listener
 * (which starts the download) and turns the buttons into a progress bar fed by setProgressView. A
 * forced update shows no cancel button and cannot be dismissed; an optional one closes when the
 * download completes.
 */
public class UpdateVersionDialog {

    public interface ConfirmDialogListener {
        void ok();

        void cancel();
    }

    private Dialog dialog;
    private String date;
    private boolean showCancel;
    private View llButtons;
    private View llProgress;
    private ProgressBar progressBar;
    private TextView tvProgress;

    /**
     * The new version's line shown above the update text (new_content of the update info).
     */
    public void setdate(String date) {
        this.date = date;
    }

    public void showDialog(Context context, boolean showCancel, String content, final ConfirmDialogListener listener) {
        this.showCancel = showCancel;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update_version, null);
        dialog = new Dialog(context, R.style.dialog_bg_style);
        dialog.setContentView(view);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvVersion = view.findViewById(R.id.tv_version);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        llButtons = view.findViewById(R.id.ll_buttons);
        llProgress = view.findViewById(R.id.ll_progress);
        progressBar = view.findViewById(R.id.progress_bar);
        tvProgress = view.findViewById(R.id.tv_progress);

        tvTitle.setText("发现新版本");
        if (TextUtils.isEmpty(date)) {
            tvVersion.setVisibility(View.GONE);
        } else {
            tvVersion.setVisibility(View.VISIBLE);
            tvVersion.setText(date);
        }
        tvContent.setText(content);
        llProgress.setVisibility(View.GONE);
        progressBar.setMax(100);

        tvCancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        tvCancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.cancel();
            }
            dialog.dismiss();
        });
        tvConfirm.setOnClickListener(v -> {
            llButtons.setVisibility(View.GONE);
            llProgress.setVisibility(View.VISIBLE);
            setProgressView(0);
            if (listener != null) {
                listener.ok();
            }
        });

        dialog.setCancelable(showCancel);
        dialog.setCanceledOnTouchOutside(false);
        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = BaseAppUtil.getDeviceWidth(context) - BaseAppUtil.dip2px(context, 70);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        dialog.show();
    }

    /**
     * progress is a percentage; 100 marks the download complete.
     */
    public void setProgressView(int progress) {
        if (dialog == null || progressBar == null) {
            return;
        }
        progressBar.setProgress(progress);
        if (progress >= 100) {
            tvProgress.setText("下载完成，请安装新版本");
            if (showCancel) {
                dialog.dismiss();
            }
        } else {
            tvProgress.setText("正在下载 " + progress + "%");
        }
    }
}
