/*
 * Serializable response with a message, an int result and a nested payload whose only field is a
 * boolean flag, false until it is set.
 */
package com.brasaren.gameapp.model;

import java.io.Serializable;

public class GiftBean implements Serializable {

    public String message;
    public int result;
    public GiftModel data;

    public static class GiftModel implements Serializable {
        public boolean isture;
    }
}
