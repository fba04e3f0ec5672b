// Stand-in for the Murphy news content SDK (not served by any registry): the app id and secret given at start-up, unused here.
package com.caishi.murphy.sdk;

public class NewsSdkConfig {

    private NewsSdkConfig() {
    }

    public static class Builder {

        public Builder appId(String appId) {
            return this;
        }

        public Builder appSecret(String appSecret) {
            return this;
        }

        public Builder isDebug(boolean debug) {
            return this;
        }

        public NewsSdkConfig build() {
            return new NewsSdkConfig();
        }
    }
}
