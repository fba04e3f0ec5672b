// Stand-in for the XM ads aggregation SDK (not served by any registry): which ad sources may be used; unused here.
package com.xunmeng.xmads.adbean;

public class XMAvailableMode {

    public XMAvailableMode(boolean ks, boolean csj, boolean gdt) {
    }
}
