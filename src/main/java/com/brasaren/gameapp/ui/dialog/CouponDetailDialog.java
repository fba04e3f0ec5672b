/*
 * Centered information card that shows the withdrawal detail from the stored user-info JSON and
 * passes taps on its single button to an OnViewItemClick. onCreate inflates the layout, parses the
 * string from LoginControl.getKey() into a UserInfoResultBean with Gson, and sizes the window to
 * 55% of the screen height by 80% of its width. The button does not close the dialog; the listener
 * decides what happens.
 */
package com.brasaren.gameapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.game.sdk.util.GsonUtil;
import com.liang530.control.LoginControl;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.UserInfoResultBean;

public class CouponDetailDialog extends Dialog {

    private static final String TAG = "CouponDetailDialog";
    private Context context;
    private OnViewItemClick click;

    public interface OnViewItemClick {
        void click();
    }


    public CouponDetailDialog(Context context) {
        super(context, R.style.dialog_transparent_bg);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_coupon_detail, null);
        setContentView(inflate);
        TextView tv_know = (TextView) inflate.findViewById(R.id.tv_know);
        TextView text_dialog_info = (TextView) inflate.findViewById(R.id.text_dialog_info);
        String string = LoginControl.getKey();
        // When no key string is stored, the text view keeps the text from its layout.
        if (!TextUtils.isEmpty(string)) {
            UserInfoResultBean infoResultBean = GsonUtil.getBean(string, UserInfoResultBean.class);
            text_dialog_info.setText(infoResultBean.getGetWithdrawalDetail());
        }

        // click is read when the tap happens, so setOnClickListener may run before or after show,
        // but it must run before the first tap.
        tv_know.setOnClickListener(v -> click.click());

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.height = (int) (d.heightPixels * 0.55); // 高度设置
        // For a 1920 x 1080 screen this gives a height of 1056 px and a width of 864 px.
        lp.width = (int) (d.widthPixels * 0.8); // 宽度设置

        dialogWindow.setAttributes(lp);
    }

    public void setOnClickListener(OnViewItemClick click) {
        this.click = click;
    }
}
