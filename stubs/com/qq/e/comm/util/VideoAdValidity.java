// Stand-in for the GDT ad SDK (not served by any registry): the state a loaded reward video reports before it is shown.
package com.qq.e.comm.util;

public enum VideoAdValidity {
    VALID("valid"),
    SHOWED("already shown"),
    OVERDUE("expired"),
    NONE_CACHE("video not cached");

    private final String message;

    VideoAdValidity(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
