/*
 * Handles an available update without asking the user first. It sets the bean's flag to dismiss
 * notification progress. If the package is already on disk, it hands it off and shows the update
 * at once. Otherwise it starts and binds DownloadService, but only on Wi-Fi when that option is
 * set. The service gets a callback that unbinds and shows the update when the download finishes,
 * or just unbinds on error. A one-element array lets that callback reach the connection created
 * after it.
 */
package com.syverio.upgrade;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import com.syverio.upgrade.service.DownloadService;
import com.syverio.upgrade.utils.AppUpdateUtils;

import java.io.File;
import java.util.Objects;

/**
 * @description: 静默下载
 * 可配置仅在wifi环境下下载
 **/
public class SilenceUpdateCallback extends UpdateCallback {
    @Override
    public final void handleUpdate(UpdateAppBean updateApp, UpdateAppManager manager) {
        // Sets the dismiss-notification-progress flag on the bean the manager returns, so a silent
        // download keeps it set.
        manager.getUpdateApp().dismissNotificationProgress(true);
        if (AppUpdateUtils.isAppDownloaded(updateApp)) {
            // app已经存在本地，不在进行下载
            AppUpdateUtils.handleDownloadedApp(updateApp);
            manager.showUpdate(this);
        } else {
            if (updateApp.isOnlyWifi()) {
                NetworkInfo networkInfo = ((ConnectivityManager) manager.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                // With Wi-Fi only on, no active network or a non-Wi-Fi one ends here: nothing is
                // downloaded and no update is shown.
                if (!(networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI)) {
                    // 非wifi无法执行静默下载
                    return;
                }
            }

            // Anonymous classes can capture only effectively final locals, and the connection is
            // assigned only later, so it is held in this one-slot array.
            final ServiceConnection[] boundConnection = new ServiceConnection[1];
            DownloadService.DownloadCallback downloadCallback = new DownloadService.DownloadCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(float progress) {
                    // 静默下载 不需要通知notify 弹窗通知
                }

                @Override
                public boolean onFinish(File file) {
                    // 安装包下载完成，展示升级
                    unbindDownload(manager.context.getApplicationContext(), boundConnection);
                    manager.showUpdate(SilenceUpdateCallback.this);
                    return false;
                }

                @Override
                public void onServiceDestroyed() {
                    // 服务销毁
                }

                @Override
                public boolean onInstall(File file) {
                    return false;
                }

                @Override
                public void onError() {
                    unbindDownload(manager.context.getApplicationContext(), boundConnection);
                }
            };
            // The target path and HTTP manager are copied onto the shared UpdateAppBean singleton
            // before the service is started.
            Objects.requireNonNull(UpdateAppBean.getInstance(), "updateApp \u4e0d\u80fd\u4e3a\u7a7a");
            UpdateAppBean.getInstance().setTargetPath(manager.targetPath);
            UpdateAppBean.getInstance().setHttpManager(manager.httpManager);
            // The application context is used for start, bind and unbind alike, since
            // unbindService must be called on the same context that bound the connection.
            Context context = manager.context.getApplicationContext();
            ServiceConnection connection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    ((DownloadService.DownloadBinder) service).start(downloadCallback);
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {

                }
            };
            boundConnection[0] = connection;
            Intent intent = new Intent(context, DownloadService.class);
            // The service is both started and bound: the binder handed to onServiceConnected is
            // what receives downloadCallback.
            context.startService(intent);
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            // Set right after the bind request, before onServiceConnected has run.
            DownloadService.isRunning = true;
        }
    }

    /**
     * Unbinds at most once and clears the slot, so a later call finds null and does nothing
     * instead of unbinding an unregistered connection.
     */
    private static void unbindDownload(Context context, ServiceConnection[] boundConnection) {
        if (boundConnection[0] != null) {
            context.unbindService(boundConnection[0]);
            boundConnection[0] = null;
        }
    }
}
