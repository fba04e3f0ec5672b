package com.brasaren.gameapp.model;

import java.util.List;

/**
 * Reply of the exchange check for a goods item: the member's balance, delivery addresses and the
 * postage choices.
 */
public class ExchangeInfo extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private BalanceBean balance;
        private List<AddressInfoBean> addressInfo;
        private List<PostageBean> postage;

        public BalanceBean getBalance() {
            return balance;
        }

        public List<AddressInfoBean> getAddressInfo() {
            return addressInfo;
        }

        public List<PostageBean> getPostage() {
            return postage;
        }

        /**
         * The member's bean balance, as a decimal text.
         */
        public static class BalanceBean {
            private String integral;

            public String getIntegral() {
                return integral;
            }
        }

        /**
         * A delivery address; isDefault is 1 for the member's default address.
         */
        public static class AddressInfoBean {
            private int id;
            private String name;
            private String mobile;
            private String address;
            private int isDefault;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public int getIsDefault() {
                return isDefault;
            }
        }

        /**
         * A postage choice: type 0 is a free-postage ticket, other types cost detail beans
         * (a decimal text).
         */
        public static class PostageBean {
            private int type;
            private String detail;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getDetail() {
                return detail;
            }
        }
    }
}
