package com.brasaren.gameapp.model;

/**
 * Reply of the real-name check; no field of it is read.
 */
public class AunthBean extends BaseModel {
}
