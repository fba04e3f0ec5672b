/*
 * A constant list of eight game-type labels in a fixed order, shared by every user of this class.
 */
package com.brasaren.gameapp.model;

import java.util.ArrayList;

public class StaticModel {

    /**
     * Uses double-brace initialization, which makes an anonymous ArrayList subclass. final fixes
     * only the reference, so add or remove calls still change the shared list for every reader.
     */
    public static final ArrayList<String> gameType = new ArrayList<String>() {{
        add("经营策略");
        add("体育竞速");
        add("棋牌桌游");
        add("角色扮演");
        add("热门网游");
        add("动作射击");
        add("全部");
        add("BT挂机");
    }};
}
