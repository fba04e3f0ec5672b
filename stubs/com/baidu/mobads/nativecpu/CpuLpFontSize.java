// Stand-in for the Baidu content (CPU) SDK (not served by any registry): font size of a content page.
package com.baidu.mobads.nativecpu;

public enum CpuLpFontSize {
    REGULAR
}
