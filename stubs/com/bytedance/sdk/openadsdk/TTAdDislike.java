// Stand-in for the Pangle (bytedance openadsdk) ad SDK (not served by any registry): the dislike menu of an ad; the stand-in never shows it.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {

        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
