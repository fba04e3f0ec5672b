/*
 * Carries one integer position in its public pos field.
 */
package com.brasaren.gameapp.event;

public class SortEvent {

    public int pos;

    public SortEvent(int pos) {
        this.pos = pos;
    }
}
