/*
 * Subclass of Goods that adds nothing, so it has exactly the fields and behaviour of Goods.
 */
package com.brasaren.gameapp.model;

public class GiftCard extends Goods {
}
