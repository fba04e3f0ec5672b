/*
 * Serializable game record with public int id and cType, plus name and icon strings.
 */
package com.brasaren.gameapp.model;

import java.io.Serializable;

public class GameModel implements Serializable {

    public int id;
    public int cType;
    public String name;
    public String icon;
}
