/*
 * Carries three public String fields, data, message and result, with no methods.
 */
package com.brasaren.gameapp.model;

public class UserMobileBean {
    public String data;
    public String message;
    public String result;
}
