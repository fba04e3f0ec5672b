// Stand-in for the GDT ad SDK (not served by any registry): the SDK's text helper.
package com.qq.e.comm.util;

public class StringUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
