package com.brasaren.gameapp.model;

/**
 * Reply to a submit request; only its success matters.
 */
public class WantBuyModel {
}
