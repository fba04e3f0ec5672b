package com.brasaren.gameapp.model;

/**
 * Order details handed to a pay channel.
 */
public class PayResultBean {
}
