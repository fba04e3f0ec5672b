package com.brasaren.gameapp.model;

/**
 * Common yes/no reply: data.ret answers an authentication check and data.msg a membership check.
 */
public class RenzhengModel {
    private String result;
    private DataBean data;

    public String getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean ret;
        private boolean msg;

        public boolean isRet() {
            return ret;
        }

        public boolean isMsg() {
            return msg;
        }
    }
}
