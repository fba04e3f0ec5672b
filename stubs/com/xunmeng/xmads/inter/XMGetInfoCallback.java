// Stand-in for the XM ads aggregation SDK (not served by any registry): result of an initialisation.
package com.xunmeng.xmads.inter;

public interface XMGetInfoCallback {

    void callResult(int code, String message);
}
