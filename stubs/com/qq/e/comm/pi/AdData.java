// Stand-in for the GDT ad SDK (not served by any registry): what an express ad view says about its content; here a plain, non-video ad.
package com.qq.e.comm.pi;

public interface AdData {

    String getTitle();

    String getDesc();

    /** 2 marks a video ad; the stand-in ads are not videos. */
    int getAdPatternType();

    int getECPMLevel();

    int getVideoDuration();

    <T> T getProperty(Class<T> type);

    interface VideoPlayer {

        int getVideoState();

        int getDuration();

        int getCurrentPosition();
    }
}
