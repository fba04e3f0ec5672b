// Stand-in for the Tuia/Fox ad SDK (not served by any registry): ad data of a custom-rendered ad.
package com.lechuan.midunovel.view.video.bean;

public class FoxResponseBean {

    public static class DataBean {
    }
}
