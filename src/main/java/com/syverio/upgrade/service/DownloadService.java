package com.syverio.upgrade.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.syverio.upgrade.HttpManager;
import com.syverio.upgrade.UpdateAppBean;
import com.syverio.upgrade.utils.AppUpdateUtils;

import java.io.File;

/**
 * Downloads the update's package (UpdateAppBean's download URL, into its target path, through
 * its HttpManager) for whoever binds and calls DownloadBinder.start. When the package is in,
 * the callback's onFinish decides: true installs it at once, false leaves it for later.
 */
public class DownloadService extends Service {

    /** Set while a download has been asked for and not yet finished or failed. */
    public static boolean isRunning = false;

    public interface DownloadCallback {
        void onStart();

        /** progress runs from 0 to 1. */
        void onProgress(float progress);

        /** Return true to install the downloaded package now. */
        boolean onFinish(File file);

        void onServiceDestroyed();

        /** Return true when the caller installs the package itself. */
        boolean onInstall(File file);

        void onError();
    }

    public class DownloadBinder extends Binder {
        public void start(DownloadCallback callback) {
            startDownload(UpdateAppBean.getInstance(), callback);
        }
    }

    private final DownloadBinder binder = new DownloadBinder();
    private DownloadCallback currentCallback;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    void startDownload(UpdateAppBean updateApp, DownloadCallback callback) {
        currentCallback = callback;
        HttpManager httpManager = updateApp.getHttpManager();
        String url = updateApp.getDownUrl();
        if (httpManager == null || TextUtils.isEmpty(url) || TextUtils.isEmpty(updateApp.getTargetPath())) {
            isRunning = false;
            if (callback != null) {
                callback.onError();
            }
            stopSelf();
            return;
        }
        isRunning = true;
        httpManager.download(url, updateApp.getTargetPath(), AppUpdateUtils.getApkName(updateApp),
                new HttpManager.FileCallback() {
                    @Override
                    public void onStart() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }

                    @Override
                    public void onProgress(float progress, long totalSize) {
                        if (callback != null) {
                            callback.onProgress(progress);
                        }
                    }

                    @Override
                    public void onSuccess(File file) {
                        isRunning = false;
                        boolean install = callback == null || callback.onFinish(file);
                        if (install && (callback == null || !callback.onInstall(file))) {
                            AppUpdateUtils.installApp(DownloadService.this, file);
                        }
                        stopSelf();
                    }

                    @Override
                    public void onError(String error) {
                        isRunning = false;
                        if (callback != null) {
                            callback.onError();
                        }
                        stopSelf();
                    }
                });
    }

    @Override
    public void onDestroy() {
        isRunning = false;
        if (currentCallback != null) {
            currentCallback.onServiceDestroyed();
            currentCallback = null;
        }
        super.onDestroy();
    }
}
