// Stand-in for the Baidu mobile ads SDK (not served by any registry): why a feed ad failed; the stand-in never fails, so there are no codes.
package com.baidu.mobad.feeds;

public enum NativeErrorCode {
}
