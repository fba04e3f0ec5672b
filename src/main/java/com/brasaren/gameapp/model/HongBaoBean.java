package com.brasaren.gameapp.model;

/**
 * Reply of a red packet: the amount of money and of beans, as text.
 */
public class HongBaoBean extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String money;
        private String tai;
        private String titanBean;

        public String getMoney() {
            return money;
        }

        public String getTai() {
            return tai;
        }

        public String getTitanBean() {
            return titanBean;
        }
    }
}
