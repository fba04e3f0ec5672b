// Stand-in for the China Unicom number-auth SDK (not served by any registry): the JSON result of an auth request.
package com.unicom.xiaowo.account.shield;

public interface ResultListener {

    void onResult(String result);
}
