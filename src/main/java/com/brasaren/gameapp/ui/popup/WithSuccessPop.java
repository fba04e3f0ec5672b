/*
 * A full-width popup that reports a withdrawal. Its title depends on whether the amount is below
 * 50, and it shows the given message with a close button. After the views are bound, refreshAd
 * loads an ad into express_container through AdConfigUtils. The ad slot is 13 when type is "1" and
 * 12 otherwise, and the third init argument is one more than the int stored in MMKV under that
 * slot's number.
 */
package com.brasaren.gameapp.ui.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.tencent.mmkv.MMKV;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.advertis.listener.SimpleAdListener;
import com.brasaren.gameapp.advertis.utils.AdConfigUtils;

public class WithSuccessPop extends CenterPopupView {
    private String message;
    private int position = 0;
    Context context;
    String type;
    float amount;
    ViewGroup container;

    public WithSuccessPop(@NonNull Context context, String message, String type, String amount) {
        super(context);
        this.context = context;
        this.message = message;
        this.type = type;
        // Parses amount once, at construction. A null or non-numeric string throws here, before
        // the popup is shown.
        this.amount = Float.valueOf(amount);
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        TextView titleEdit = findViewById(R.id.titleEdit);
        // For example, an amount of 49.5 shows "提现成功", while 50 or more shows "提交审核".
        if (amount < 50)
            titleEdit.setText("提现成功");
        else
            titleEdit.setText("提交审核");
        TextView tv_message = findViewById(R.id.tv_message);
        tv_message.setText(message);
        ImageView img_close = findViewById(R.id.img_close);
        // This must be assigned before refreshAd runs, because refreshAd passes container to
        // AdConfigUtils.
        container = findViewById(R.id.express_container);

        img_close.setOnClickListener(v -> {
            dismiss();
        });
        refreshAd();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_with_success;
    }

    @Override
    protected int getMaxWidth() {
        return XPopupUtils.getWindowWidth(getContext());
    }

    public interface dismissListener {
        void ondismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void refreshAd() {
        MMKV mmkv = MMKV.defaultMMKV();
        // type must be non-null, since equals is called on it.
        if (type.equals("1")) {
            // The key is the slot number as a string, here "13". With no stored value decodeInt
            // returns -1, so 0 is passed. A stored 2 gives 3.
            int i = mmkv.decodeInt(String.valueOf(13), -1);
            AdConfigUtils.getInstance().init(context, 13, i+1, container, null, 0, new SimpleAdListener() {
            });
        } else {
            int i = mmkv.decodeInt(String.valueOf(12), -1);
            AdConfigUtils.getInstance().init(context, 12, i+1, container, null, 0, new SimpleAdListener() {
            });
        }
    }
}
