// Stand-in for the XM ads aggregation SDK (not served by any registry): holds the ad event callback type.
package com.xunmeng.xmads.callback;

import com.xunmeng.xmads.adbean.XMAdHolder;

public class AdModel {

    public interface AdCallback {

        /** code 0 is a normal event, 1 an error; message names the event. */
        void callResult(int code, String message, XMAdHolder holder);
    }
}
