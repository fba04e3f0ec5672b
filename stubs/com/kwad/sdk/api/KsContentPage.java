// Stand-in for the Kuaishou content SDK (not served by any registry): a content page is a plain, empty fragment; no page or video events fire.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Each page holds one fragment, made with the page, that shows an empty FrameLayout, and both
 * listener setters drop their argument, where the SDK keeps the listener and calls it back.
 */
public class KsContentPage {

    private final Fragment fragment = new PlainFragment();

    KsContentPage() {
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setPageListener(PageListener listener) {
    }

    public void setVideoListener(VideoListener listener) {
    }

    public static class PlainFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }
    }

    public static class ContentItem {

        public int position;

        /** 1 content, 2 ad, 3 third-party ad. */
        public int materialType;
    }

    public interface PageListener {

        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    public interface VideoListener {

        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int errorType, int errorCode);
    }
}
