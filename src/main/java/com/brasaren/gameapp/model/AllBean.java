package com.brasaren.gameapp.model;

/**
 * Reply of a transfer; only the message is read.
 */
public class AllBean extends BaseModel {
}
