/*
 * Holds a list of VIP level entries, each with prices as text, day counts, times as text, four
 * image strings and two lists of five-string rows. Only check can be changed through the class;
 * every other field is read-only here. Callers go from getData() to each DataBean, then into
 * mainList and secondaryList.
 */
package com.brasaren.gameapp.model;

import java.util.List;

/**
 * VIP levels with their prices, validity and benefit lists. check marks the level the page has
 * selected (1) and is set on the client.
 */
public class NewVipInfoBean {
    /**
     * Null until filled. getData returns this field itself, not a copy, so edits to the list are
     * seen by every holder of this bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int type;
        /**
         * The only field of a level that can change. Nothing here keeps a single level at 1, so a
         * page that marks one level must reset check on the others itself.
         */
        private int check;
        private String vipName;
        /**
         * Prices stay as text, so they must be parsed before any arithmetic or comparison, and a
         * non-numeric value fails at that step.
         */
        private String presentPrice;
        private String originalPrice;
        /**
         * presentDay and originalDay are whole-day counts and are 0 when absent.
         */
        private int presentDay;
        private int originalDay;
        /**
         * Times are kept as text, and no format is enforced here.
         */
        private String createTime;
        private String endTime;
        private String copywriting;
        private String image1;
        private String image2;
        private String image3;
        private String image4;
        /**
         * Either list can be null when absent, so check before iterating.
         */
        private List<MainListBean> mainList;
        private List<SecondaryListBean> secondaryList;

        public int getType() {
            return type;
        }

        public int getCheck() {
            return check;
        }

        public void setCheck(int check) {
            this.check = check;
        }

        public String getVipName() {
            return vipName;
        }

        public String getPresentPrice() {
            return presentPrice;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public int getPresentDay() {
            return presentDay;
        }

        public int getOriginalDay() {
            return originalDay;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getCopywriting() {
            return copywriting;
        }

        public String getImage1() {
            return image1;
        }

        public String getImage2() {
            return image2;
        }

        public String getImage3() {
            return image3;
        }

        public String getImage4() {
            return image4;
        }

        public List<MainListBean> getMainList() {
            return mainList;
        }

        public List<SecondaryListBean> getSecondaryList() {
            return secondaryList;
        }

        /**
         * Each benefit row has five generic text columns, and this class does not fix which column
         * means what.
         */
        public static class MainListBean {
            private String field1;
            private String field2;
            private String field3;
            private String field4;
            private String field5;

            public String getField1() {
                return field1;
            }

            public String getField2() {
                return field2;
            }

            public String getField3() {
                return field3;
            }

            public String getField4() {
                return field4;
            }

            public String getField5() {
                return field5;
            }
        }

        /**
         * Has the same five-column shape as MainListBean but is a separate type, so rows cannot
         * move between the two lists without conversion.
         */
        public static class SecondaryListBean {
            private String field1;
            private String field2;
            private String field3;
            private String field4;
            private String field5;

            public String getField1() {
                return field1;
            }

            public String getField2() {
                return field2;
            }

            public String getField3() {
                return field3;
            }

            public String getField4() {
                return field4;
            }

            public String getField5() {
                return field5;
            }
        }
    }
}
