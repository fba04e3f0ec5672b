/*
 * Holds one public String, agentgame, that can be reached directly or through its getter and
 * setter.
 */
package com.brasaren.gameapp.model;

public class SmsSendResultBean {

    public String agentgame;

    public String getAgentgame() {
        return agentgame;
    }

    public void setAgentgame(String agentgame) {
        this.agentgame = agentgame;
    }
}
