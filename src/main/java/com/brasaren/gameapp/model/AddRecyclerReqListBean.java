/*
 * Plain data holder of nine fields, each read and written only through its getter and setter pair,
 * with no checks or conversion. The two ids are boxed Integers, so an unset value reads back as
 * null rather than 0.
 */
package com.brasaren.gameapp.model;

public class AddRecyclerReqListBean {

    private Integer memId;
    private String eid;
    private Integer gameId;
    private String packageName;
    /**
     * The three bean amounts are kept as text exactly as given, so any arithmetic or comparison
     * needs the caller to parse them first; an unset amount is null, not "0".
     */
    private String titaniumBeans;
    private String baseBeans;
    private String platformBeans;
    /**
     * The creation time is also plain text, with no format enforced here.
     */
    private String createTime;
    private String gameIcon;

    public Integer getMemId() {
        return memId;
    }

    public void setMemId(Integer memId) {
        this.memId = memId;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public Integer getGameId() {
        return gameId;
    }

    public void setGameId(Integer gameId) {
        this.gameId = gameId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getTitaniumBeans() {
        return titaniumBeans;
    }

    public void setTitaniumBeans(String titaniumBeans) {
        this.titaniumBeans = titaniumBeans;
    }

    public String getBaseBeans() {
        return baseBeans;
    }

    public void setBaseBeans(String baseBeans) {
        this.baseBeans = baseBeans;
    }

    public String getPlatformBeans() {
        return platformBeans;
    }

    public void setPlatformBeans(String platformBeans) {
        this.platformBeans = platformBeans;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }
}
