/*
 * Game data used both in list rows and in the detail reply. Most fields are read-only. Name, icon,
 * image, bookcount and isbook have setters, so callers can fill or change a bean in place. Nested
 * types carry related data in the same object: CommentTop for the score summary, Msg for news
 * lines, StartServerInfo for servers and GiftListItem for gift packs.
 */
package com.brasaren.gameapp.model;

import java.util.List;

/**
 * A game as the server describes it in lists and in the detail reply. mem_rate is the member
 * discount (0..1); total_score carries the score summary.
 */
public class GameBean {
    private String gameid;
    private String gamename;
    private String icon;
    private String oneword;
    private String desc;
    private String size;
    private String type;
    private String cType;
    private String packagename;
    private List<String> image;
    private float mem_rate;
    /**
     * total_score is an object, not a number: it is a CommentTop holding the overall score and the
     * star shares, and it is null when unset.
     */
    private CommentTop total_score;
    private List<Msg> msg;
    /**
     * serlist and giftlist nest the server list and the gift packs inside the game itself, so one
     * GameBean can carry a whole detail screen's lists.
     */
    private List<StartServerInfo> serlist;
    private int count;

    /**
     * Booking fields of a new game.
     */
    private int bookcount;
    private int isbook;
    private int draw_status;
    private String draw_time;
    private String gift_explain;
    private String useMethod;
    private List<GiftListItem> giftlist;

    public String getGameid() {
        return gameid;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getOneword() {
        return oneword;
    }

    public String getDesc() {
        return desc;
    }

    public String getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    /**
     * The getter is spelled getcType because the field is cType.
     */
    public String getcType() {
        return cType;
    }

    public String getPackagename() {
        return packagename;
    }

    public List<String> getImage() {
        return image;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    public float getMem_rate() {
        return mem_rate;
    }

    public CommentTop getTotal_score() {
        return total_score;
    }

    public List<Msg> getMsg() {
        return msg;
    }

    public List<StartServerInfo> getSerlist() {
        return serlist;
    }

    public int getCount() {
        return count;
    }

    public int getBookcount() {
        return bookcount;
    }

    public void setBookcount(int bookcount) {
        this.bookcount = bookcount;
    }

    /**
     * Together with setBookcount, this lets a booking be shown by changing this object.
     */
    public void setIsbook(int isbook) {
        this.isbook = isbook;
    }

    public int getDraw_status() {
        return draw_status;
    }

    public String getDraw_time() {
        return draw_time;
    }

    public String getGift_explain() {
        return gift_explain;
    }

    public String getUseMethod() {
        return useMethod;
    }

    public List<GiftListItem> getGiftlist() {
        return giftlist;
    }

    /**
     * A news line shown in the detail marquee; id names the news page.
     */
    public static class Msg {
        /**
         * Msg has public fields and no accessors, so callers read msg.id and msg.title directly.
         */
        public String id;
        public String title;
    }
}
