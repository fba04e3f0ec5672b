// Stand-in for the Baidu mobile ads SDK (not served by any registry): the feed ad the stand-in loads; it has no content.
package com.baidu.mobad.feeds;

public class XAdNativeResponse implements NativeResponse {
}
