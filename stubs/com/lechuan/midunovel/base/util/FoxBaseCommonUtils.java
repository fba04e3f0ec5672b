// Stand-in for the Tuia/Fox ad SDK (not served by any registry): the SDK's emptiness checks.
package com.lechuan.midunovel.base.util;

import java.util.Collection;

public class FoxBaseCommonUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
