/*
 * Models a response made of result, message and a Msg data object. All of Msg's fields are public
 * Strings, so they can be read directly or through the getters. Nothing is parsed: amounts and
 * addresses stay as text, exactly as stored.
 */
package com.brasaren.gameapp.model;

public class zigeModel {

    /**
     * Public and null until assigned, so getData may return null.
     */
    public Msg data;
    public String message;
    public String result;

    public Msg getData() {
        return data;
    }

    public void setData(Msg data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * A non-static inner class, so each Msg needs an enclosing zigeModel instance.
     */
    public class Msg {

        /**
         * 账户可提现金额
         * */
        public String withdrawalAmount;
        /**
         *
         金币余额
         * */
        public String balanceOfGoldCOINS;
        /**
         *
         商城SDK地址
         * */
        public String shopSDK;

        /**
         *
         登錄SDK地址
         * */
        public String withdrawalSdk;

        /** The coin balance shown on the Mine tab. */
        public String msg;

        /**
         * msg has a getter but no setter, so it can only be changed by assigning the public field
         * directly.
         */
        public String getMsg() {
            return msg;
        }

        public String getWithdrawalAmount() {
            return withdrawalAmount;
        }

        public void setWithdrawalAmount(String withdrawalAmount) {
            this.withdrawalAmount = withdrawalAmount;
        }

        public String getBalanceOfGoldCOINS() {
            return balanceOfGoldCOINS;
        }

        public void setBalanceOfGoldCOINS(String balanceOfGoldCOINS) {
            this.balanceOfGoldCOINS = balanceOfGoldCOINS;
        }

        public String getShopSDK() {
            return shopSDK;
        }

        public void setShopSDK(String shopSDK) {
            this.shopSDK = shopSDK;
        }

        public String getWithdrawalSdk() {
            return withdrawalSdk;
        }

        public void setWithdrawalSdk(String withdrawalSdk) {
            this.withdrawalSdk = withdrawalSdk;
        }
    }

}
