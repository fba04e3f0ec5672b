package com.brasaren.gameapp.model;

/**
 * Reply to a register or password reset; only its success matters.
 */
public class RegisterResultBean {
}
