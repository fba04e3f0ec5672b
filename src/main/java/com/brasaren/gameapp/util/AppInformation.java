package com.brasaren.gameapp.util;

/**
 * One installed app with its foreground time, as gathered by StatisticsInfo.
 */
public class AppInformation {
    private final String label;
    private long usedTimebyDay;

    AppInformation(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Foreground time in milliseconds over the period StatisticsInfo was asked for.
     */
    public long getUsedTimebyDay() {
        return usedTimebyDay;
    }

    void addUsedTime(long millis) {
        usedTimebyDay += millis;
    }
}
