package com.brasaren.gameapp.model;

/**
 * Reply of the portrait upload; no field of it is read.
 */
public class AddressList {
}
