/*
 * Holds the list of ShopTypeModel categories, read-only through getData and null when absent.
 */
package com.brasaren.gameapp.model;

import java.util.List;

/**
 * Shop goods categories.
 */
public class ShopTypeResModel {
    private List<ShopTypeModel> data;

    public List<ShopTypeModel> getData() {
        return data;
    }
}
