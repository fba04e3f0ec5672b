package com.brasaren.gameapp.model;

/**
 * Reply to a report request; only its success matters.
 */
public class RecordReporBean {
}
