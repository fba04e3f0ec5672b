// Stand-in for the Baidu mobile ads SDK (not served by any registry): one loaded feed ad.
package com.baidu.mobad.feeds;

public interface NativeResponse {
}
