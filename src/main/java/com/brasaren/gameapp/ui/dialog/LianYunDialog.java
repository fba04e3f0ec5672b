/*
 * Shows a single picture, chosen by the status string, in a transparent dialog fixed at 280 by 355
 * dp that closes when its close image is tapped. The status is stored by the constructor and
 * applied in init, which onCreate calls.
 */
package com.brasaren.gameapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.brioal.adtextviewlib.util.SizeUtil;
import com.brasaren.gameapp.R;

public class LianYunDialog extends Dialog {

    private Context context;
    private ImageView iv_red_hb;
    private ImageView iv_red_close;
    /**
     * Compared against three exact strings in init; the check is case-sensitive and null matches
     * none of them.
     */
    private String flag;

    public LianYunDialog(Context context, String status) {
        super(context, R.style.dialog_transparent_bg);
        this.context = context;
        flag = status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_lianyun, null);
        setContentView(view);

        iv_red_hb = (ImageView) findViewById(R.id.iv_red_hb);
        iv_red_close = (ImageView) findViewById(R.id.iv_red_close);

        // A status that matches none of the three values leaves whatever background the layout
        // gives the image.
        if ("SDK".equals(flag)){
            iv_red_hb.setBackgroundResource(R.mipmap.zhekoudialog);
        }else if ("非合作CPS".equals(flag)){
            iv_red_hb.setBackgroundResource(R.mipmap.zhuantaidoudialog);
        }else if ("合作CPS".equals(flag)){
            iv_red_hb.setBackgroundResource(R.mipmap.weixinzhifubaodialog);
        }

        iv_red_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Window dialogWindow = this.getWindow();

        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        context.getResources().getDisplayMetrics();

        // SizeUtil.Dp2Px turns the dp sizes into pixels, so the dialog keeps the same physical
        // size on screens of different density.
        layoutParams.width = SizeUtil.Dp2Px(context, 280);
        layoutParams.height = SizeUtil.Dp2Px(context, 355);

        dialogWindow.setAttributes(layoutParams);
    }

    public interface ClickListenerInterface {
        void doCancel();
    }

}
