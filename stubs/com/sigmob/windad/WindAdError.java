// Stand-in for the Sigmob ad SDK (not served by any registry): an ad error with its message.
package com.sigmob.windad;

public class WindAdError {

    private final String message;

    public WindAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
