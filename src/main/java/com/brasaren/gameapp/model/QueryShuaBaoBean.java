package com.brasaren.gameapp.model;

/**
 * Reply to the device activation report; only its success matters.
 */
public class QueryShuaBaoBean {
}
