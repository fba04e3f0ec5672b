/*
 * One class serves as both the reply and the detail. The outer object's data points to another
 * WelfareInfo, and that inner object carries the project fields. Nested beans hold the publisher,
 * timeline nodes, partner companies, comments and donation choices. Among the project fields only
 * isAttention has a setter, while CommentsBean and DonateItemsBean are settable throughout.
 */
package com.brasaren.gameapp.model;

import java.util.List;

/**
 * Welfare project detail; the reply holds it in data. Times are in seconds.
 */
public class WelfareInfo {
    /**
     * The type refers to itself, so callers first unwrap with getData() and then read the project
     * fields from that inner instance.
     */
    private WelfareInfo data;
    private int id;
    private String name;
    private List<String> img;
    private String content;
    private String intro;
    private String descr;
    /**
     * The only project field with a setter, so the follow state can be updated on this object
     * after it is loaded.
     */
    private int isAttention;
    private int raiseBean;
    private int curBean;
    private int partnerNum;
    /**
     * Seconds, held in a long; multiply by 1000 before treating it as Java milliseconds, so 60
     * becomes 60000.
     */
    private long startTIme;
    private PublisherBean publisher;
    private List<String> used;
    private List<NodesBean> nodes;
    private List<CompaniesBean> companies;
    private List<CommentsBean> comments;
    /**
     * Null rather than empty when never set, like the other lists in this class.
     */
    private List<DonateItemsBean> donateItems;

    public WelfareInfo getData() {
        return data;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getImg() {
        return img;
    }

    public String getContent() {
        return content;
    }

    public String getIntro() {
        return intro;
    }

    public String getDescr() {
        return descr;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public int getRaiseBean() {
        return raiseBean;
    }

    public int getCurBean() {
        return curBean;
    }

    public int getPartnerNum() {
        return partnerNum;
    }

    public long getStartTIme() {
        return startTIme;
    }

    public PublisherBean getPublisher() {
        return publisher;
    }

    public List<String> getUsed() {
        return used;
    }

    public List<NodesBean> getNodes() {
        return nodes;
    }

    public List<CompaniesBean> getCompanies() {
        return companies;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    public List<DonateItemsBean> getDonateItems() {
        return donateItems;
    }

    public static class PublisherBean {
        private String name;
        private String title;
        private String icon;

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }
    }

    /**
     * One timeline step; status 1 is reached.
     */
    public static class NodesBean {
        /**
         * Seconds, like the other times in this class; an unset value reads 0.
         */
        private long nodeTime;
        private String note;
        private String endNote;
        /**
         * An unset status reads 0, which is not 1, so such a step counts as not reached.
         */
        private int status;
        /**
         * Null when there are no pictures.
         */
        private List<String> pics;

        public long getNodeTime() {
            return nodeTime;
        }

        public String getNote() {
            return note;
        }

        public String getEndNote() {
            return endNote;
        }

        public int getStatus() {
            return status;
        }

        public List<String> getPics() {
            return pics;
        }
    }

    /**
     * A partner of the project; role 1 funder, 2 executor, 3 initiator.
     */
    public static class CompaniesBean {
        /**
         * A role outside 1 to 3, including an unset 0, matches none of the listed roles.
         */
        private int role;
        private String name;
        private String intro;
        private String logo;
        private String content;

        public int getRole() {
            return role;
        }

        public String getName() {
            return name;
        }

        public String getIntro() {
            return intro;
        }

        public String getLogo() {
            return logo;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * Every field has a setter, so a comment can be built as well as read; every field except
     * memId can be read back.
     */
    public static class CommentsBean {
        /**
         * memId can be written through its setter but has no getter here, so it cannot be read
         * back.
         */
        private int memId;
        private String userName;
        private String icon;
        private String note;
        /**
         * Seconds, like the other times in this class.
         */
        private long createTime;

        public void setMemId(int memId) {
            this.memId = memId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }

    /**
     * A donation choice; selected is the client's mark.
     */
    public static class DonateItemsBean {
        private int id;
        private int charityId;
        /**
         * The amount is text, so it must be parsed before any arithmetic.
         */
        private String amount;
        private String descr;
        /**
         * This starts false on each new instance and changes only through setSelected, so a
         * freshly loaded list has no choice marked.
         */
        private boolean selected;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCharityId() {
            return charityId;
        }

        public void setCharityId(int charityId) {
            this.charityId = charityId;
        }

        public String getAmount() {
            return amount;
        }

        public String getDescr() {
            return descr;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
