// Stand-in for the Tuia/Fox ad SDK (not served by any registry): callbacks of a custom-rendered ad.
package com.lechuan.midunovel.view;

public interface FoxNsTmListener {

    void onReceiveAd(String data);

    void onFailedToReceiveAd();

    void onAdActivityClose(String message);
}
