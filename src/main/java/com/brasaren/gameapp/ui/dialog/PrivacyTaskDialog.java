/*
 * Shows a centered, non-cancelable information dialog with a fixed width and a single button that
 * only dismisses it. The type passed to the constructor decides the text. For type 1, onCreate
 * fills the title and body with a hard-coded list of withdrawal rules; any other value leaves
 * whatever text the layout itself holds.
 */
package com.brasaren.gameapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaren.gameapp.R;

public class PrivacyTaskDialog extends Dialog {
    private Context mContext;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_yes)
    TextView tv_yes;
    @BindView(R.id.content_text)
    TextView tv_content_text;
    private String str1 = "1、提现0.3元每日可提；\n" +
            "2、会员用户可自定义提现金额，且不限制提现次数；\n" +
            "3、非会员用户每月可提现3次；\n" +
            "4、提现金额与金币兑换比例为1:30000；";
    private int type;

    public PrivacyTaskDialog(Context context, int type) {
        super(context, R.style.dialog_corner_bg);
        this.mContext = context;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacys_task);
        ButterKnife.bind(this);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        Resources resources = mContext.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Only the width is set, to 80% of the screen (864 px on a 1080 px wide display), so the
        // height keeps the value already in the window attributes.
        lp.width = (int) (dm.widthPixels * 0.8);//宽度
        if (type == 1) {
            tv_content_text.setText("每日任务提现说明");
            tv_content.setText(str1);
        }
        dialogWindow.setAttributes(lp);
        // With cancel disabled, tapping tv_yes is the only way to close the dialog.
        setCancelable(false);


        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
