// Stand-in for the Tuia/Fox ad SDK (not served by any registry): one loaded feed ad.
package com.lechuan.midunovel.view.feed;

import android.view.View;

public interface IFoxTempletInfoFeedAd {

    View getView();
}
