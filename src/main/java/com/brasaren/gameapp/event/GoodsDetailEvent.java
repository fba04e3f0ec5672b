/*
 * Carries one integer id, set in the constructor and read with getId.
 */
package com.brasaren.gameapp.event;

public class GoodsDetailEvent {
    private int id;

    public GoodsDetailEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
