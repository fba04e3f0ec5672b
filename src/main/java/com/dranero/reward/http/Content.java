package com.dranero.reward.http;

import java.io.IOException;
import java.io.OutputStream;

/**
 * <p>A request body: its length and type, and the bytes written to the connection.</p>
 */
public interface Content {

    /**
     * @return the number of bytes writeTo writes, or -1 when not known in advance.
     */
    long contentLength();

    String contentType();

    void writeTo(OutputStream outputStream) throws IOException;
}
