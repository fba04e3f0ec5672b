package com.brasaren.gameapp.model;

import java.util.List;

/**
 * Reply of one page of bean records from games: data.count is the total, data.msg the records.
 * recIntegral is a whole number as text.
 */
public class GameGetTaidouRecordResBean extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int count;
        private List<MsgBean> msg;

        public int getCount() {
            return count;
        }

        public List<MsgBean> getMsg() {
            return msg;
        }

        public static class MsgBean {
            private String recIntegral;
            private String recTime;
            private String recReason;

            public String getRecIntegral() {
                return recIntegral;
            }

            public String getRecTime() {
                return recTime;
            }

            public String getRecReason() {
                return recReason;
            }
        }
    }
}
