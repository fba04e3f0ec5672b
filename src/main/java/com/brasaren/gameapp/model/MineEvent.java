/*
 * An event object that holds either a text tip or a final count, depending on the constructor
 * used.
 */
package com.brasaren.gameapp.model;

public class MineEvent {
    private String tip;

    private int finalCount;

    /**
     * finalCount stays 0 here.
     */
    public MineEvent(String tip) {
        this.tip = tip;
    }

    /**
     * tip stays null here.
     */
    public MineEvent(int finalCount) {
        this.finalCount = finalCount;
    }

    public int getFinalCount() {
        return finalCount;
    }

    public void setFinalCount(int finalCount) {
        this.finalCount = finalCount;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
