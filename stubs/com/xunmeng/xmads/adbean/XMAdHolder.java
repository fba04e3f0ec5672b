// Stand-in for the XM ads aggregation SDK (not served by any registry): carries the object an event hands over.
package com.xunmeng.xmads.adbean;

public class XMAdHolder {

    private final Object adObj;

    public XMAdHolder(Object adObj) {
        this.adObj = adObj;
    }

    public Object getAdObj() {
        return adObj;
    }
}
