package com.brasaren.gameapp.model;

/**
 * One server opening of a game: starttime in seconds as text, status "1" for an open server.
 */
public class StartServerInfo {
    private String sername;
    private String starttime;
    private String status;

    public String getSername() {
        return sername;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getStatus() {
        return status;
    }
}
