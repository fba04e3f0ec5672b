package com.brasaren.gameapp.model;

/**
 * Reply of an Alipay order: data.order is the order number, data.key the signed order string
 * handed to the pay task.
 */
public class AlipayOrderInfoBean extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order;
        private String key;

        public String getOrder() {
            return order;
        }

        public String getKey() {
            return key;
        }
    }
}
