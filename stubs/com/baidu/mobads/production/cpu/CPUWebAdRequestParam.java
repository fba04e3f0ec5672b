// Stand-in for the Baidu content (CPU) SDK (not served by any registry): options of a content web view; the plain view does not use them.
package com.baidu.mobads.production.cpu;

import com.baidu.mobads.nativecpu.CpuLpFontSize;

public class CPUWebAdRequestParam {

    private CPUWebAdRequestParam() {
    }

    public static class Builder {

        public Builder setLpFontSize(CpuLpFontSize fontSize) {
            return this;
        }

        public Builder setCityIfLocalChannel(String city) {
            return this;
        }

        public Builder setLpDarkMode(boolean darkMode) {
            return this;
        }

        public Builder setCustomUserId(String userId) {
            return this;
        }

        public CPUWebAdRequestParam build() {
            return new CPUWebAdRequestParam();
        }
    }
}
