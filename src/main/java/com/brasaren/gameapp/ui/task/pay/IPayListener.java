package com.brasaren.gameapp.ui.task.pay;

/**
 * 支付状态回调
 */
public interface IPayListener {

    //支付成功
    void paySuccess(String cardId, float amount);

    //支付失败
    void payFail(String cardId, float amount, boolean isNet, String errCode);
}
