package com.game.sdk.http.pad;

/**
 * BasePresenter that hands every reply to one ICommonAction.
 */
public class CommonPresenter extends BasePresenter {
    private final ICommonAction action;

    public CommonPresenter(ICommonAction action) {
        this.action = action;
    }

    @Override
    public void onResponse(String url, Object GsonModel, String msg) {
        action.obtainData(GsonModel, url, msg);
    }
}
