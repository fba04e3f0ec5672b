// Stand-in for the Pangle (bytedance openadsdk) ad SDK (not served by any registry): an ad request; only the values the stand-in answers with are kept.
package com.bytedance.sdk.openadsdk;

/**
 * Unlike the Pangle SDK's AdSlot, which keeps every setting it is given, this stub keeps only the
 * ad count, reward name and reward amount; the other setters ignore their arguments.
 */
public class AdSlot {

    private final int adCount;
    private final String rewardName;
    private final int rewardAmount;

    private AdSlot(Builder builder) {
        this.adCount = builder.adCount;
        this.rewardName = builder.rewardName;
        this.rewardAmount = builder.rewardAmount;
    }

    int getAdCount() {
        return adCount;
    }

    String getRewardName() {
        return rewardName;
    }

    int getRewardAmount() {
        return rewardAmount;
    }

    public static class Builder {

        private int adCount = 1;
        private String rewardName = "";
        private int rewardAmount;

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            return this;
        }

        public Builder setNativeAdType(int type) {
            return this;
        }

        public Builder setRewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setMediaExtra(String extra) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
