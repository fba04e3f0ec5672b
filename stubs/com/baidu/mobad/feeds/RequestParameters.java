// Stand-in for the Baidu mobile ads SDK (not served by any registry): a feed ad request; its values are not needed here.
package com.baidu.mobad.feeds;

public class RequestParameters {

    private RequestParameters() {
    }

    public static class Builder {

        public Builder downloadAppConfirmPolicy(int policy) {
            return this;
        }

        public Builder addExtra(String key, String value) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
