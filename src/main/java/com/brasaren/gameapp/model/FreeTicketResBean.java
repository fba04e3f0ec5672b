package com.brasaren.gameapp.model;

import java.util.List;

/**
 * Reply listing the member's free-postage tickets in data.msg.
 */
public class FreeTicketResBean extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MsgBean> msg;

        public List<MsgBean> getMsg() {
            return msg;
        }

        /**
         * A free-postage ticket; its id is sent as the postage detail.
         */
        public static class MsgBean {
            private int id;

            public int getId() {
                return id;
            }
        }
    }
}
