package com.brasaren.gameapp.update;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.game.sdk.log.T;

import java.io.File;

/**
 * Downloads the new version of this app. Binding with the APK address in the "url" extra starts
 * the download; the bound client follows it through setOnProgressListener: fractions from 0 to 1
 * while it runs, then 2.0 once the file is complete, when the installer opens.
 */
public class UpdateVersionService extends Service {

    public interface OnProgressListener {
        void onProgress(float fraction);
    }

    public class DownloadBinder extends Binder {
        public UpdateVersionService getService() {
            return UpdateVersionService.this;
        }
    }

    private final DownloadBinder binder = new DownloadBinder();
    private final ApkDownloader downloader = new ApkDownloader();
    private OnProgressListener onProgressListener;

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    @Override
    public IBinder onBind(Intent intent) {
        String url = intent == null ? null : intent.getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            downloader.start(this, url, new ApkDownloader.Callback() {
                @Override
                public void onProgress(float fraction) {
                    report(fraction);
                }

                @Override
                public void onFinished(File apk) {
                    report(2.0f);
                    ApkDownloader.install(UpdateVersionService.this, apk);
                }

                @Override
                public void onFailed(Exception e) {
                    T.s(UpdateVersionService.this, "下载失败，请稍后重试");
                }
            });
        }
        return binder;
    }

    private void report(float fraction) {
        if (onProgressListener != null) {
            onProgressListener.onProgress(fraction);
        }
    }
}
