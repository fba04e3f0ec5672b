/*
 * Pairs a chip title with its selected flag. Both have getters only, so selection is not changed
 * through this class.
 */
package com.brasaren.gameapp.model;

/**
 * One payment option chip.
 */
public class PaymentModel {
    private String title;
    private boolean selected;

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }
}
