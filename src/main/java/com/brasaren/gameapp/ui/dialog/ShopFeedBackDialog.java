/*
 * Shows a centered dialog with a title, one of two tip texts and a text field, and passes the
 * trimmed field text to a caller-supplied listener on confirm. The constructor stores the title
 * and flag. onCreate calls init, which inflates the layout, binds the views, picks the tip and
 * sizes the window. Button taps go through the inner click listener. setClickListener must be
 * called before either button is tapped, because the click handler calls the stored listener
 * without a null check.
 */
package com.brasaren.gameapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.liang530.log.T;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.view.weight.JustifyTextView;

/**
 * 自定义dialog
 */
public class ShopFeedBackDialog extends Dialog {

    private Context context;
    private ClickListenerInterface clickListenerInterface;
    private String title;
    private TextView tvTitle;
    private JustifyTextView tvTip;
    private TextView tvConfirm;
    private TextView tvCancel;
    private EditText etAmount;

    /**
     * Picks the tip text in init: true shows score_goods_tip2, false shows score_goods_tip3.
     */
    private boolean flag;

    public interface ClickListenerInterface {

        public void doConfirm(String amount);

        public void doCancel();
    }

    public ShopFeedBackDialog(Context context, String title, boolean flag) {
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

    public void init() {
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog1_address, null));
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        etAmount = (EditText) findViewById(R.id.et_amount);
        tvTip = (JustifyTextView) findViewById(R.id.tv_tip);

        //按钮点击事件
        tvConfirm.setOnClickListener(new clickListener());
        tvCancel.setOnClickListener(new clickListener());

        if (flag) {
            tvTip.setText(context.getResources().getString(R.string.score_goods_tip2));
        } else {
            tvTip.setText(context.getResources().getString(R.string.score_goods_tip3));
        }
        tvTitle.setText(title);

        // Only the width is changed, and the int cast truncates it: a 1080-pixel-wide screen gives
        // 864 pixels. The height keeps whatever the window attributes already hold.
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        lp.width = (int) (dm.widthPixels * 0.8); // 宽度为屏幕宽度的80%
        window.setAttributes(lp);
    }

    public void setClickListener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.tv_confirm:
                    // The text is trimmed, so input of only spaces counts as empty and shows the
                    // toast instead of reaching doConfirm. The dialog never dismisses itself here
                    // on either button, so closing it is up to the listener.
                    String amount = etAmount.getText().toString().trim();
                    if (TextUtils.isEmpty(amount)) {
                        T.s(context, "内容不能为空");
                    } else {
                        clickListenerInterface.doConfirm(amount);
                    }
                    break;
                case R.id.tv_cancel:
                    clickListenerInterface.doCancel();
                    break;
            }
        }
    }
}
