package com.brasaren.gameapp.model;

/**
 * A game with its next server: starttime is in seconds, as text.
 */
public class StartServerGameBean extends GameBean {
    private String starttime;
    private String sername;

    public String getStarttime() {
        return starttime;
    }

    public String getSername() {
        return sername;
    }
}
