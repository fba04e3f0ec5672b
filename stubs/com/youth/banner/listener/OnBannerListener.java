// Stand-in for the youth banner library (not served by any registry): written from this project's
// calls; called with the position of the banner image that was clicked.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
