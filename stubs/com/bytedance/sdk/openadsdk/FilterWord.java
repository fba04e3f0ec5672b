// Stand-in for the Pangle (bytedance openadsdk) ad SDK (not served by any registry): a reason a user may give for disliking an ad.
package com.bytedance.sdk.openadsdk;

public class FilterWord {
}
