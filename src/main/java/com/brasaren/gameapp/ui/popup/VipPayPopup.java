/*
 * A centred payment popup that shows a price and a membership tier label chosen from type. It lets
 * the user toggle between two payment buttons, and on confirm it posts a PayEvent to the default
 * EventBus for another subscriber to act on. choose_pay carries the selection from the toggle
 * listeners to the confirm listener. The popup registers with the bus in onCreate and unregisters
 * in onDismiss.
 */
package com.brasaren.gameapp.ui.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.event.PayEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipPayPopup extends CenterPopupView {

    private Context context;

    private XPopup.Builder builder;
    private String amount;
    /**
     * Selection flag: 0 for alipay_btn, which is the value before any tap, and 1 for weixin_btn.
     * Only the two button listeners change it.
     */
    private int choose_pay=0;
    /**
     * Tier code. Only 3, 4 and 5 pick a label. Any other value, including 0 from the two shorter
     * constructors, leaves the layout's own text.
     */
    private int type;
    private static final int SDK_AUTH_FLAG = 2;

    public VipPayPopup(@NonNull Context context, XPopup.Builder builder) {
        super(context);
        this.context = context;
        this.builder = builder;
    }

    /**
     * Leaves amount null, so the amount line would read "￥null", because Java string concatenation
     * turns null into "null".
     */
    public VipPayPopup(@NonNull Context context) {
        super(context);
        this.context = context;
    }
    public VipPayPopup(@NonNull Context context, String amount, int type) {
        super(context);
        this.context = context;
        this.amount = amount;
        this.type = type;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        TextView alipay_btn = findViewById(R.id.alipay_btn);
        TextView weixin_btn = findViewById(R.id.weixin_btn);

        TextView pay_vip = findViewById(R.id.pay_vip);
        TextView tv_amount = findViewById(R.id.tv_amount);
        TextView tv_vip_type = findViewById(R.id.tv_vip_type);
        // For example, an amount of "30" is shown as "￥30".
        tv_amount.setText("￥"+amount);
        switch (type){
            case 3:
                tv_vip_type.setText("白金会员");
                break;
            case 4:
                tv_vip_type.setText("钻石会员");
                break;
            case 5:
                tv_vip_type.setText("黄金会员");
                break;

            default:
                break;
        }
        alipay_btn.setOnClickListener(v -> {
            choose_pay=0;
            // Sets the selected background on the tapped button and clears it on the other, so
            // only one button looks chosen. The selection does not reset until the user taps the
            // other button.
            alipay_btn.setBackground(context.getResources().getDrawable(R.mipmap.bg_vip_pay));
            weixin_btn.setBackground(null);
        });
        weixin_btn.setOnClickListener(v -> {
            choose_pay=1;
            weixin_btn.setBackground(context.getResources().getDrawable(R.mipmap.bg_vip_pay));
            alipay_btn.setBackground(null);
        });

        pay_vip.setOnClickListener(v -> {
            // If the user confirms with no tap, choose_pay is 0 and the code posts PayEvent(2,
            // type, amount). After tapping weixin_btn it posts PayEvent(1, type, amount). The
            // popup is not dismissed here.
            if (choose_pay==0){
                EventBus.getDefault().post(new PayEvent(2,type,amount));
            }else {
                EventBus.getDefault().post(new PayEvent(1,type,amount));
            }

        });


    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(String event) {

        switch (event) {
        }
    }


    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Unregistering here pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_vip_pay;
    }


}
