/*
 * Fixed string identifiers for the app, cp, channel and ads, read statically.
 */
package com.brasaren.gameapp.util;

public class Constants {
    public static final String appId = "YOUR_APP_ID";
    public static final String cpId = "YOUR_CP_ID";
    public static final String channelId = "company";
    public static final String adAppId = "YOUR_AD_APP_ID";
}
