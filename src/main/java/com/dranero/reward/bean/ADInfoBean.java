package com.dranero.reward.bean;

/**
 * One ad zone as the SDK's server describes it (filled from its JSON by field name).
 */
public class ADInfoBean {

    /**
     * Page of the activity behind the zone; it already carries a query string.
     */
    private String zone_url;
    private String adzone_show_tag;
    /**
     * Picture shown by a splash zone.
     */
    private String adzone_entrance_image;
    /**
     * 1 shows the picture full screen; otherwise the media's own picture is shown below it.
     */
    private int open_temp;
    /**
     * 1 shows the skip button.
     */
    private int open_skip;
    /**
     * How long a splash stays, in seconds; 0 or less means the default.
     */
    private int open_dwell_seconds;

    public String getZone_url() {
        return zone_url;
    }

    public String getAdzone_show_tag() {
        return adzone_show_tag;
    }

    public String getAdzone_entrance_image() {
        return adzone_entrance_image;
    }

    public int getOpen_temp() {
        return open_temp;
    }

    public int getOpen_skip() {
        return open_skip;
    }

    public int getOpen_dwell_seconds() {
        return open_dwell_seconds;
    }
}
