/*
 * Shows a bottom sheet, 80% of the screen tall, with a title, an amount field and a tip whose text
 * depends on the flag. Its confirm and cancel buttons are forwarded to ClickListenerInterface. The
 * views are built and styled in init, which onCreate calls. Confirm passes the amount text exactly
 * as typed.
 */
package com.brasaren.gameapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.brasaren.gameapp.R;

public class VirtualGoodsDialog extends Dialog {

    private Context context;
    private String title;
    /**
     * Selects which tip string is shown; true gives score_goods_tip2 and false gives
     * score_goods_tip3.
     */
    private boolean flag;
    private TextView tvTitle, tvConfirm, tvCancel, tvTip;
    private EditText etAmount;

    public VirtualGoodsDialog(Context context, String title, boolean flag) {
        super(context, R.style.dialog_corner_bg);
        this.context = context;
        this.title = title;
        this.flag = flag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Inflates the layout, looks up the views, wires the buttons and sizes the window. The views
     * exist only after this has run.
     */
    public void init() {
        setContentView(LayoutInflater.from(context).inflate(R.layout.virtual_goods_dialog, null));
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        etAmount = (EditText) findViewById(R.id.et_amount);
        tvTip = (TextView) findViewById(R.id.tv_tip);

        // Each button gets its own clickListener instance. Both instances tell the buttons apart
        // by view id.
        tvConfirm.setOnClickListener(new clickListener());
        tvCancel.setOnClickListener(new clickListener());

        if (flag) {
            tvTip.setText(context.getResources().getString(R.string.score_goods_tip2));
        } else {
            tvTip.setText(context.getResources().getString(R.string.score_goods_tip3));
        }

        tvTitle.setText(title);
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //内容显示在下面
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // For example, a 2000 px tall screen gives a 1600 px sheet that spans the full width.
        layoutParams.height = (int) (dm.heightPixels * 0.8);
        layoutParams.width = dm.widthPixels;
        window.setAttributes(layoutParams);
    }

    /**
     * Must be set before either button is tapped, because onClick calls it without checking for
     * null.
     */
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {

        void doConfirm(String amount);

        void doCancel();
    }

    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_confirm:
                    // Passes the raw field text, which may be empty.
                    clickListenerInterface.doConfirm(etAmount.getText().toString());
                    break;
                case R.id.tv_cancel:
                    clickListenerInterface.doCancel();
                    break;
            }
        }
    }

    public void setClickListener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
