package com.brasaren.gameapp.model;

/**
 * Reply to finishing a VIP task; only its success matters.
 */
public class OldTaskFinishBean {
}
