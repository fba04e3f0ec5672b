/*
 * A serializable amount option with a money string, an optional description and a selection flag.
 */
package com.brasaren.gameapp.model;

import java.io.Serializable;

public class TixianModel implements Serializable {
    /**
     * describe stays null and isChoosed stays false.
     */
    public TixianModel(String money) {
        this.money = money;
    }

    public TixianModel(String money, String describe) {
        this.money = money;
        this.describe = describe;
    }

    public String money;
    public String describe;
    public boolean isChoosed;
}
