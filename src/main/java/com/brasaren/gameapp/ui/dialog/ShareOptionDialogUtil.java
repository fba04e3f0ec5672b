/*
 * Shows a bottom-aligned, screen-wide sheet of share targets and turns a tap on one into a
 * ShareOptionEvent posted on the default EventBus, carrying a platform key and the path given to
 * show. The instance keeps only the latest dialog: show first dismisses any earlier one, and each
 * handled tap dismisses right after posting.
 */
package com.brasaren.gameapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.liang530.utils.BaseAppUtil;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.sharesdk.ShareOptionEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 显示分享选项框 dialog
 */
public class ShareOptionDialogUtil {

    private Dialog dialog;
    private String toPath;

    public void show(final Context context, String toPath) {
        // Closes a dialog left from an earlier call before the field is overwritten, so it is not
        // left showing without a reference.
        dismiss();
        this.toPath = toPath;
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogview = inflater.inflate(R.layout.dialog_share_option, null);
        this.dialog = new Dialog(context, R.style.dialog_bg_style);
        this.dialog.setContentView(dialogview);
        // Zero decor padding together with the width set further down lets the sheet span the full
        // device width at the bottom edge.
        this.dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        this.dialog.getWindow().setGravity(Gravity.BOTTOM);
        LinearLayout ll_weibo = (LinearLayout) dialogview
                .findViewById(R.id.ll_weibo);
        LinearLayout ll_wx = (LinearLayout) dialogview
                .findViewById(R.id.ll_wx);
        LinearLayout ll_wx_circle = (LinearLayout) dialogview
                .findViewById(R.id.ll_wx_circle);
        LinearLayout ll_qq = (LinearLayout) dialogview
                .findViewById(R.id.ll_qq);
        LinearLayout ll_qzone = (LinearLayout) dialogview
                .findViewById(R.id.ll_qzone);

        ll_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keys posted are wx, wxCircle, qq and qZone; each event carries the path from
                // this call.
                EventBus.getDefault().post(new ShareOptionEvent("wx", toPath));
                Log.w("share", "onClick: 发送微信分享请求");
                dismiss();
            }
        });

        ll_wx_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ShareOptionEvent("wxCircle", toPath));
                dismiss();
            }
        });
        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ShareOptionEvent("qq", toPath));
                Log.w("share", "onClick: 发送QQ分享请求");
                dismiss();
            }
        });
        ll_qzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ShareOptionEvent("qZone", toPath));
                dismiss();
            }
        });
        // The width comes from BaseAppUtil.getDeviceWidth and is applied to the window attributes
        // before the dialog is shown.
        Window window = this.dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = BaseAppUtil.getDeviceWidth(context);
        window.setAttributes(wl);
        this.dialog.show();
    }


    /**
     * Does nothing before the first show; the reference is kept after dismissing, so later calls
     * just dismiss the same dialog again.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
