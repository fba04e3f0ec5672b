/*
 * Carries no data, so only its type is received by listeners.
 */
package com.brasaren.gameapp.event;

public class ShareEvent {

    public ShareEvent(){

    }
}
