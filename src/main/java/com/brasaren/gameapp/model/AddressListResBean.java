/*
 * Wraps the member's address list under data.addressInfo, reusing ExchangeInfo's address bean type
 * for each entry.
 */
package com.brasaren.gameapp.model;

import java.util.List;

/**
 * Reply listing the member's delivery addresses.
 */
public class AddressListResBean extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ExchangeInfo.DataBean.AddressInfoBean> addressInfo;

        public List<ExchangeInfo.DataBean.AddressInfoBean> getAddressInfo() {
            return addressInfo;
        }
    }
}
