package com.brasaren.gameapp.model;

/**
 * Withdrawal page notice and the pay ways on offer (1 WeChat, 2 Alipay, 3 both).
 */
public class WithdrawType {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String msg;
        private int pay_type;

        public String getMsg() {
            return msg;
        }

        public int getPay_type() {
            return pay_type;
        }
    }
}
