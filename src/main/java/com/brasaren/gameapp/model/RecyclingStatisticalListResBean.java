/*
 * A nested, serializable result tree. The top level holds String result and message plus a
 * DataBean, DataBean holds three int totals and a list of ListBean, and each ListBean describes
 * one game's bean figures. Every nested class implements Serializable, so a DataBean or ListBean
 * can be serialized on its own or as part of the whole tree. Apart from getCanGetCount, each
 * getter returns its field unchanged, so unset ints read 0 and unset Strings read null.
 */
package com.brasaren.gameapp.model;

import java.io.Serializable;
import java.util.List;

public class RecyclingStatisticalListResBean implements Serializable {

    private DataBean data;
    /**
     * result is a String here, not an int as in some other response classes, so callers compare it
     * as text.
     */
    private String result;
    private String message;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested, so a DataBean can be created without an outer
     * RecyclingStatisticalListResBean.
     */
    public static class DataBean implements Serializable {
        public int getOrdinaryUpper() {
            return ordinaryUpper;
        }

        public void setOrdinaryUpper(int ordinaryUpper) {
            this.ordinaryUpper = ordinaryUpper;
        }

        public int getPlatformUpper() {
            return platformUpper;
        }

        public void setPlatformUpper(int platformUpper) {
            this.platformUpper = platformUpper;
        }

        /**
         * Plain ints that default to 0 when unset, unlike the String counts in ListBean.
         */
        private int ordinaryUpper;
        private int platformUpper;
        private int totalBeans;

        /**
         * May be null until setList is called, so callers check before iterating.
         */
        private List<ListBean> list;

        public int getTotalBeans() {
            return totalBeans;
        }

        public void setTotalBeans(int totalBeans) {
            this.totalBeans = totalBeans;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Static nested as well, which RecyclerParmBean depends on when it holds these entries
         * outside any DataBean.
         */
        public static class ListBean implements Serializable {

            public String getGameIcon() {
                return gameIcon;
            }

            public void setGameIcon(String gameIcon) {
                this.gameIcon = gameIcon;
            }

            /**
             * 游戏推荐图标
             */
            private String gameIcon;

            public byte[] getAppIcon() {
                return appIcon;
            }

            public void setAppIcon(byte[] appIcon) {
                this.appIcon = appIcon;
            }

            /**
             * Raw bytes, separate from the String gameIcon above, so one entry can carry both
             * forms of an icon.
             */
            private byte[] appIcon;

            public String getCurDevicePlatformBeans() {
                return curDevicePlatformBeans;
            }

            public void setCurDevicePlatformBeans(String curDevicePlatformBeans) {
                this.curDevicePlatformBeans = curDevicePlatformBeans;
            }

            public String getCurDeviceCanGetBeans() {
                return curDeviceCanGetBeans;
            }

            public void setCurDeviceCanGetBeans(String curDeviceCanGetBeans) {
                this.curDeviceCanGetBeans = curDeviceCanGetBeans;
            }

            public String getCurDeviceBaseBeans() {
                return curDeviceBaseBeans;
            }

            public void setCurDeviceBaseBeans(String curDeviceBaseBeans) {
                this.curDeviceBaseBeans = curDeviceBaseBeans;
            }

            /**
             * Per-device figures held as Strings, so numeric use needs parsing, and null comes
             * back unchanged from their getters.
             */
            private String curDevicePlatformBeans;
            private String curDeviceCanGetBeans;
            private String curDeviceBaseBeans;

            /**
             * id is an int while eid is a String, and the two are set and read separately.
             */
            private int id;
            private String eid;
            private int gameId;
            private int memId;
            private String packageName;
            /**
             * Both rates are Strings, unlike the float rates in MyGameModel, so copying between
             * the two types needs a conversion.
             */
            private String ordinaryRate;
            private String baseBeans;
            private String platformBeans;

            public int getIsPlatform() {
                return isPlatform;
            }

            public void setIsPlatform(int isPlatform) {
                this.isPlatform = isPlatform;
            }

            private String platformRate;
            private String titaniumBeans;
            /**
             * A long, matching usedTime in MyGameModel.
             */
            private long useTime;
            private String updateTime;
            private String remark;
            private String canGetCount;
            /**
             * An int flag read through getIsPlatform.
             */
            private int isPlatform;

            public long getUseTime() {
                return useTime;
            }

            public void setUseTime(long useTime) {
                this.useTime = useTime;
            }

            public String getPackageName() {
                return packageName;
            }

            public void setPackageName(String packageName) {
                this.packageName = packageName;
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

            /**
             * Never returns null or empty: both cases become "0". For example, null gives "0", ""
             * gives "0" and "5" gives "5". The field itself keeps whatever was set.
             */
            public String getCanGetCount() {

                if (canGetCount == null || canGetCount.equals("")) {
                    return "0";
                } else {
                    return canGetCount;
                }
            }

            public void setCanGetCount(String canGetCount) {
                this.canGetCount = canGetCount;
            }

            public String getEid() {
                return eid;
            }

            public void setEid(String eid) {
                this.eid = eid;
            }

            public int getGameId() {
                return gameId;
            }

            public void setGameId(int gameId) {
                this.gameId = gameId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getMemId() {
                return memId;
            }

            public void setMemId(int memId) {
                this.memId = memId;
            }

            public String getOrdinaryRate() {
                return ordinaryRate;
            }

            public void setOrdinaryRate(String ordinaryRate) {
                this.ordinaryRate = ordinaryRate;
            }

            public String getPlatformRate() {
                return platformRate;
            }

            public void setPlatformRate(String platformRate) {
                this.platformRate = platformRate;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getTitaniumBeans() {
                return titaniumBeans;
            }

            public void setTitaniumBeans(String titaniumBeans) {
                this.titaniumBeans = titaniumBeans;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

        }
    }
}
