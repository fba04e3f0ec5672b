/*
 * Subclass of GameBean that adds no fields or methods, so it behaves exactly like a GameBean.
 */
package com.brasaren.gameapp.model;

public class GameItemPay extends GameBean {
}
