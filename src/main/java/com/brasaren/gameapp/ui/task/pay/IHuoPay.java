/*
 * Base for a payment method: subclasses implement startPay, which receives the activity, price,
 * result bean and an IPayListener, and may override three lifecycle hooks that do nothing by
 * default.
 */
package com.brasaren.gameapp.ui.task.pay;

import android.app.Activity;
import android.content.Intent;

import com.game.sdk.domain.NotProguard;
import com.brasaren.gameapp.model.PayResultBean;

/**
 *  支付接口
 */
@NotProguard
public abstract class IHuoPay {

    protected abstract void startPay(Activity mActivity, IPayListener iPayListener, float pricePay, PayResultBean mPayResultBean);

    protected void onResume(){

    }

    protected void onDestory(){

    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data){

    }

}
