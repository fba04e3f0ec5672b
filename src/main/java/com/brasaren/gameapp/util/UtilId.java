package com.brasaren.gameapp.util;

import java.util.UUID;

/**
 * Random ids for when the device gives none.
 */
public class UtilId {

    /**
     * A random 16-character hex id.
     */
    public static String getGUID() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }
}
