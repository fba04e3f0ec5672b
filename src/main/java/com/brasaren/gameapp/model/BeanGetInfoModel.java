/*
 * Holds the bean speed-up info reply as nested holders with getters only. Callers go from data to
 * the activity flag, then to beans or rule. Nothing here gives data, beans or rule a default, so
 * each stays null until set.
 */
package com.brasaren.gameapp.model;

/**
 * Reply of the bean speed-up info. The beans already claimed come as text; the reward rules are
 * numbers.
 */
public class BeanGetInfoModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * "true" when the activity is on.
         */
        private String activityStatus;
        /**
         * The two counts in BeansBean are Strings, so callers must parse them before doing any
         * arithmetic.
         */
        private BeansBean beans;
        private RuleBean rule;

        public String getActivityStatus() {
            return activityStatus;
        }

        public BeansBean getBeans() {
            return beans;
        }

        public RuleBean getRule() {
            return rule;
        }

        public static class BeansBean {
            private String platformUs;
            private String platformOther;

            public String getPlatformUs() {
                return platformUs;
            }

            public String getPlatformOther() {
                return platformOther;
            }
        }

        public static class RuleBean {
            /**
             * Plain ints default to 0, so a missing reward reads as 0 rather than null.
             */
            private int commonReward;
            private int extraReward;

            public int getCommonReward() {
                return commonReward;
            }

            public int getExtraReward() {
                return extraReward;
            }
        }
    }
}
