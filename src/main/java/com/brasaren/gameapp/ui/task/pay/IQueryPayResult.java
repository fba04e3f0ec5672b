/*
 * Callback for the outcome of a payment query: success, or failure with an error code and message.
 */
package com.brasaren.gameapp.ui.task.pay;

public interface IQueryPayResult {
    void queryPaySuccess();

    void queryPayFail(String errCode, String errMsg);
}
