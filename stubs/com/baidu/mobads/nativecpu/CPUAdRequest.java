// Stand-in for the Baidu content (CPU) SDK (not served by any registry): a content request; its values are not needed here.
package com.baidu.mobads.nativecpu;

public class CPUAdRequest {

    private CPUAdRequest() {
    }

    public static class Builder {

        public Builder setDownloadAppConfirmPolicy(int policy) {
            return this;
        }

        public Builder setCustomUserId(String userId) {
            return this;
        }

        public Builder setCityIfLocalChannel(String city) {
            return this;
        }

        public CPUAdRequest build() {
            return new CPUAdRequest();
        }
    }
}
