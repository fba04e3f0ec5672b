// Stand-in for the GDT ad SDK (not served by any registry): an express ad is a plain, empty view; render() reports success and exposure.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

import java.util.HashMap;
import java.util.Map;

/**
 * An empty view whose bound data is fixed values; render() only posts onRenderSuccess then
 * onADExposure, and the media, preload and destroy calls do nothing.
 */
public class NativeExpressADView extends FrameLayout {

    public Map<String, Object> ext = new HashMap<>();

    private final NativeExpressAD.NativeExpressADListener listener;
    private final AdData boundData = new AdData() {
        @Override
        public String getTitle() {
            return "";
        }

        @Override
        public String getDesc() {
            return "";
        }

        @Override
        public int getAdPatternType() {
            return 1;
        }

        @Override
        public int getECPMLevel() {
            return 0;
        }

        @Override
        public int getVideoDuration() {
            return 0;
        }

        @Override
        public <T> T getProperty(Class<T> type) {
            return null;
        }
    };

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
    }

    public AdData getBoundData() {
        return boundData;
    }

    public void setMediaListener(NativeExpressMediaListener mediaListener) {
    }

    public void preloadVideo() {
    }

    public void render() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> listener.onRenderSuccess(this));
        handler.post(() -> listener.onADExposure(this));
    }

    public void destroy() {
    }
}
