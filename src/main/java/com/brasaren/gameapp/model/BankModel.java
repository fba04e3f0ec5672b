package com.brasaren.gameapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply listing the member's bank cards. A card is passed on in an Intent, so it is Serializable.
 */
public class BankModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int bankCardId;
        private String bankName;
        private String acctNum;
        /**
         * Set on the client only, to mark the chosen card.
         */
        private boolean selected;

        public int getBankCardId() {
            return bankCardId;
        }

        public String getBankName() {
            return bankName;
        }

        public String getAcctNum() {
            return acctNum;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
