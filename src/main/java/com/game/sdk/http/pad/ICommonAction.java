package com.game.sdk.http.pad;

/**
 * Receiver of CommonPresenter replies.
 */
public interface ICommonAction {
    /**
     * data is the parsed model (null on failure or when no type was asked), requestUrl the path
     * or URL that was called, msg the server's result text.
     */
    void obtainData(Object data, String requestUrl, String msg);
}
