// Stand-in for the Xianwan task-wall content SDK (not served by any registry): the task wall opens nothing.
package com.xianwan.sdklibrary.helper;

public class XWADPage {

    public static void jumpToAD(XWADPageConfig config) {
    }
}
