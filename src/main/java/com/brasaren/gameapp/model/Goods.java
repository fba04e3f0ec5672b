package com.brasaren.gameapp.model;

/**
 * A goods entry; GiftCard extends it.
 */
public class Goods {
}
