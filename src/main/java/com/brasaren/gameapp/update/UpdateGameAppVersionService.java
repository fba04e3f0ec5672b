package com.brasaren.gameapp.update;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.game.sdk.log.T;

import java.io.File;

/**
 * Downloads a companion game app whose APK address comes in the "url" extra of startService (or
 * of a bind). A bound client follows it through setOnProgressListener: fractions from 0 to 1
 * while it runs, then 2 once the file is complete, when the installer opens and the service
 * stops.
 */
public class UpdateGameAppVersionService extends Service {

    public interface OnProgressListener {
        void progressListener(float progress);
    }

    public class DownloadBinder extends Binder {
        public UpdateGameAppVersionService getService() {
            return UpdateGameAppVersionService.this;
        }
    }

    private final DownloadBinder binder = new DownloadBinder();
    private final ApkDownloader downloader = new ApkDownloader();
    private OnProgressListener onProgressListener;

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        download(intent);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        download(intent);
        return binder;
    }

    private void download(Intent intent) {
        String url = intent == null ? null : intent.getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        downloader.start(this, url, new ApkDownloader.Callback() {
            @Override
            public void onProgress(float fraction) {
                report(fraction);
            }

            @Override
            public void onFinished(File apk) {
                report(2);
                ApkDownloader.install(UpdateGameAppVersionService.this, apk);
                stopSelf();
            }

            @Override
            public void onFailed(Exception e) {
                T.s(UpdateGameAppVersionService.this, "下载失败，请稍后重试");
                stopSelf();
            }
        });
    }

    private void report(float progress) {
        if (onProgressListener != null) {
            onProgressListener.progressListener(progress);
        }
    }
}
