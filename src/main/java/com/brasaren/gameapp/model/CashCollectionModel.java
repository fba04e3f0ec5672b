package com.brasaren.gameapp.model;

import java.util.List;

/**
 * Reply of a voucher record page: data.data is the list of records. createTime is in seconds.
 */
public class CashCollectionModel extends BaseModel {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String source;
            private int createTime;
            private int num;

            public String getSource() {
                return source;
            }

            public int getCreateTime() {
                return createTime;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
