/*
 * Two private String fields, result and message, with no accessors in this class.
 */
package com.brasaren.gameapp.model;

public class SubmitAddTitanResBean {
    private String result;
    private String message;
}
