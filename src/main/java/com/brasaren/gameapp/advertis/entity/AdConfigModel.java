/*
 * Gson model of the ad config response: a result string, a message and a data object. The data
 * object's keys "1" to "18" each hold a list of ad entries for one ad event id.
 * AdConfigUtils.getDeploy parses the server reply into this model and writes it back to MMKV under
 * "adJson" with GsonUtils.toJson. Because the fields carry @SerializedName, the stored JSON keeps
 * the same numeric keys and parses back the same way. AdConfigUtils.getAd later reparses that
 * JSON, takes getData() and calls the get_$ getter whose suffix equals the event id. Each AdBean
 * names an ad network, a format code and a placement id.
 */
package com.brasaren.gameapp.advertis.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AdConfigModel implements Serializable {

    /**
     * Holds the per-event ad lists; it stays null when the JSON has no data member.
     */
    private DataBean data;
    private String message;
    /**
     * Kept as a raw string; AdConfigUtils caches the whole model without reading result or
     * message.
     */
    private String result;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public class DataBean {
        @SerializedName("1")
        private List<AdBean> startAdList;
        @SerializedName("2")
        private List<AdBean> jbAdList;
        @SerializedName("3")
        private List<AdBean> tdAdList;
        @SerializedName("4")
        private List<AdBean> signOneAdList;
        @SerializedName("5")
        private List<AdBean> signTwoAdList;
        @SerializedName("6")
        private List<AdBean> signThreeAdList;
        @SerializedName("7")
        private List<AdBean> recycleAdList;
        @SerializedName("8")
        private List<AdBean> recycleVipAdList;
        @SerializedName("9")
        private List<AdBean> videoAdList;
        @SerializedName("10")
        private List<AdBean> resAdList;
        @SerializedName("11")
        private List<AdBean> recycleItemAdList;
        @SerializedName("12")
        private List<AdBean> goldWithdrawalAdList;
        @SerializedName("13")
        private List<AdBean> theGameShowAdList;
        @SerializedName("14")
        private List<AdBean> vipRecoveryAdList;
        @SerializedName("15")
        private List<AdBean> dobbedTdAdList;
        @SerializedName("16")
        private List<AdBean> singleRecyclingAdList;
        @SerializedName("17")
        private List<AdBean> videoRecoveryAdList;
        @SerializedName("18")
        private List<AdBean> mineRecoveryAdList;

        // Getters are looked up by reflection as "get_$" + event type
        public List<AdBean> get_$11() {
            return recycleItemAdList;
        }

        /**
         * Setters use descriptive names, but Gson fills the fields directly, so these names do not
         * affect parsing.
         */
        public void setRecycleItemAdList(List<AdBean> recycleItemAdList) {
            this.recycleItemAdList = recycleItemAdList;
        }

        /**
         * The suffix after get_$ is the event id, not a field name: get_$12 returns
         * goldWithdrawalAdList because that field is bound to key "12". Renaming any of these
         * getters breaks the lookup in AdConfigUtils.getAd, which then prints the exception and
         * returns an empty list.
         */
        public List<AdBean> get_$12() {
            return goldWithdrawalAdList;
        }

        public void setGoldWithdrawalAdList(List<AdBean> goldWithdrawalAdList) {
            this.goldWithdrawalAdList = goldWithdrawalAdList;
        }

        public List<AdBean> get_$13() {
            return theGameShowAdList;
        }

        public void setTheGameShowAdList(List<AdBean> theGameShowAdList) {
            this.theGameShowAdList = theGameShowAdList;
        }

        public List<AdBean> get_$14() {
            return vipRecoveryAdList;
        }

        public void setVipRecoveryAdList(List<AdBean> vipRecoveryAdList) {
            this.vipRecoveryAdList = vipRecoveryAdList;
        }

        public List<AdBean> get_$15() {
            return dobbedTdAdList;
        }

        public void setDobbedTdAdList(List<AdBean> dobbedTdAdList) {
            this.dobbedTdAdList = dobbedTdAdList;
        }

        public List<AdBean> get_$16() {
            return singleRecyclingAdList;
        }

        public void setSingleRecyclingAdList(List<AdBean> singleRecyclingAdList) {
            this.singleRecyclingAdList = singleRecyclingAdList;
        }

        public List<AdBean> get_$17() {
            return videoRecoveryAdList;
        }

        public void setVideoRecoveryAdList(List<AdBean> videoRecoveryAdList) {
            this.videoRecoveryAdList = videoRecoveryAdList;
        }

        /**
         * get_$1 to get_$10 and get_$18 come after the 11 to 17 group. getMethod needs only the
         * exact name, so declaration order does not matter.
         */
        public List<AdBean> get_$1() {
            return startAdList;
        }

        public void setStartAdList(List<AdBean> startAdList) {
            this.startAdList = startAdList;
        }

        public List<AdBean> get_$2() {
            return jbAdList;
        }

        public void setJbAdList(List<AdBean> jbAdList) {
            this.jbAdList = jbAdList;
        }

        public List<AdBean> get_$3() {
            return tdAdList;
        }

        public void setTdAdList(List<AdBean> tdAdList) {
            this.tdAdList = tdAdList;
        }

        public List<AdBean> get_$4() {
            return signOneAdList;
        }

        public void setSignOneAdList(List<AdBean> signOneAdList) {
            this.signOneAdList = signOneAdList;
        }

        public List<AdBean> get_$5() {
            return signTwoAdList;
        }

        public void setSignTwoAdList(List<AdBean> signTwoAdList) {
            this.signTwoAdList = signTwoAdList;
        }

        public List<AdBean> get_$6() {
            return signThreeAdList;
        }

        public void setSignThreeAdList(List<AdBean> signThreeAdList) {
            this.signThreeAdList = signThreeAdList;
        }

        public List<AdBean> get_$7() {
            return recycleAdList;
        }

        public void setRecycleAdList(List<AdBean> recycleAdList) {
            this.recycleAdList = recycleAdList;
        }

        public List<AdBean> get_$8() {
            return recycleVipAdList;
        }

        public void setRecycleVipAdList(List<AdBean> recycleVipAdList) {
            this.recycleVipAdList = recycleVipAdList;
        }

        public List<AdBean> get_$9() {
            return videoAdList;
        }

        public void setVideoAdList(List<AdBean> videoAdList) {
            this.videoAdList = videoAdList;
        }

        public List<AdBean> get_$10() {
            return resAdList;
        }

        public void setResAdList(List<AdBean> resAdList) {
            this.resAdList = resAdList;
        }

        public List<AdBean> get_$18() {
            return mineRecoveryAdList;
        }

        public void setMineRecoveryAdList(List<AdBean> mineRecoveryAdList) {
            this.mineRecoveryAdList = mineRecoveryAdList;
        }

        /**
         * One ad candidate. init picks one entry of a list by position and passes these three
         * values to AdImpl.loadAd.
         */
        public class AdBean {

            /**
             * Network code, one of the AdResName values 1 to 10.
             */
            private int advertiser;

            /**
             * Placement id string, passed unchanged to AdImpl.loadAd.
             */
            private String advertisId;
            /**
             * Format code, one of the ADResType values 1 to 9.
             */
            private int advertisType;

            public int getAdvertiser() {
                return advertiser;
            }

            public void setAdvertiser(int advertiser) {
                this.advertiser = advertiser;
            }

            public String getAdvertisId() {
                return advertisId;
            }

            public void setAdvertisId(String advertisId) {
                this.advertisId = advertisId;
            }

            public int getAdvertisType() {
                return advertisType;
            }

            public void setAdvertisType(int advertisType) {
                this.advertisType = advertisType;
            }
        }
    }
}
