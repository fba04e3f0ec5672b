package com.game.sdk.util.zxing;

/**
 * Thrown when text cannot be encoded; wraps zxing core's WriterException.
 */
public class WriterException extends Exception {
    WriterException(Throwable cause) {
        super(cause);
    }
}
