// Stand-in for the Xianwan task-wall content SDK (not served by any registry): how the task wall would look; unused here.
package com.xianwan.sdklibrary.helper;

public class XWADPageConfig {

    private XWADPageConfig() {
    }

    public static class Builder {

        public Builder(String userId) {
        }

        public Builder pageType(int pageType) {
            return this;
        }

        public Builder actionBarBgColor(String color) {
            return this;
        }

        public Builder actionBarBackImageRes(int resId) {
            return this;
        }

        public Builder actionBarTitle(String title) {
            return this;
        }

        public Builder actionBarTitleColor(String color) {
            return this;
        }

        public Builder msaOAID(String oaid) {
            return this;
        }

        public XWADPageConfig build() {
            return new XWADPageConfig();
        }
    }
}
