/*
 * One gift pack of a game. All fields are read-only except giftcode, which can be set on this
 * object once a code is received.
 */
package com.brasaren.gameapp.model;

/**
 * One gift pack of a game. giftcode is empty until the member has claimed it; starttime and
 * enttime are seconds as text.
 */
public class GiftListItem {
    private String giftid;
    private String gameid;
    private String giftname;
    private String icon;
    private String content;
    private String func;
    /**
     * total and remain are counts; e.g. total 100 with remain 25 leaves 75 already taken.
     */
    private int total;
    private int remain;
    /**
     * These times are Strings, so parse them with Long.parseLong and multiply by 1000 for
     * milliseconds, e.g. "60" becomes 60000.
     */
    private String starttime;
    private String enttime;
    /**
     * Check giftcode for null as well as empty before treating the gift as unclaimed, since a
     * String field starts out null.
     */
    private String giftcode;

    public String getGiftid() {
        return giftid;
    }

    public String getGameid() {
        return gameid;
    }

    public String getGiftname() {
        return giftname;
    }

    public String getIcon() {
        return icon;
    }

    public String getContent() {
        return content;
    }

    public String getFunc() {
        return func;
    }

    public int getTotal() {
        return total;
    }

    public int getRemain() {
        return remain;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEnttime() {
        return enttime;
    }

    public String getGiftcode() {
        return giftcode;
    }

    public void setGiftcode(String giftcode) {
        this.giftcode = giftcode;
    }
}
