package com.brasaren.gameapp.base;

/**
 * Installs the app-wide MultiType item providers at start-up. Every list screen registers the
 * providers it shows itself (after applyGlobalMultiTypePool), so none are global.
 */
public class MultiTypeInstaller {
    public static void start() {
    }
}
