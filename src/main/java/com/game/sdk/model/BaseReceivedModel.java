package com.game.sdk.model;

/**
 * Common head of a BasePresenter reply.
 */
public class BaseReceivedModel {
    private String result;

    public String getResult() {
        return result;
    }
}
