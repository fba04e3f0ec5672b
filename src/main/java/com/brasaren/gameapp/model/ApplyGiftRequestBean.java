/*
 * Request bean that adds a gift id string to the fields inherited from BaseRequestBean.
 */
package com.brasaren.gameapp.model;

import com.game.sdk.domain.BaseRequestBean;

public class ApplyGiftRequestBean extends BaseRequestBean {

    private String giftid;

    public String getGiftid() {
        return giftid;
    }

    public void setGiftid(String giftid) {
        this.giftid = giftid;
    }
}
