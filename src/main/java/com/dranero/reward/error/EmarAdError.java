package com.dranero.reward.error;

/**
 * Why an ad could not be served: a code and a message for the log or the media.
 */
public class EmarAdError {

    /**
     * The request to the SDK's server failed, it answered with an error, or its answer could not
     * be read.
     */
    public static final int CODE_REQUEST_FAILED = 10;

    private final int errorCode;
    private final String errorMsg;

    public EmarAdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return "EmarAdError{code=" + errorCode + ", msg=" + errorMsg + "}";
    }
}
