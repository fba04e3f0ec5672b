/*
 * Wraps one DataBean whose only field is value, so it must be parsed to the needed type where it
 * is used.
 */
package com.brasaren.gameapp.model;

/**
 * A configuration value kept as text.
 */
public class RuleBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String value;

        public String getValue() {
            return value;
        }
    }
}
