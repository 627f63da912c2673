package com.syverio.upgrade;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.syverio.upgrade.service.DownloadService;
import com.syverio.upgrade.utils.AppUpdateUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Checks the update server for a newer version and offers it: checkForUpdate asks the server
 * (through the builder's HttpManager), fills the shared UpdateAppBean and, when the server's
 * version is newer than the installed one, hands it to the callback, which by default calls
 * showUpdate. showUpdate shows the update dialog: its button downloads the package through
 * DownloadService and installs it (or installs at once a package already downloaded). An update
 * of type UPDATE_TYPE_FORCE can't be put off.
 */
public class UpdateAppManager {

    public static final int UPDATE_TYPE_FORCE = 2;

    public interface OnDismissDialogListener {
        void onDismiss();
    }

    public static class Builder {
        public WeakReference<Activity> activityReference;
        public HttpManager httpManager;
        public String updateUrl;
        public String targetPath;
        public String appKey;
        /** The caller handles the update itself (silent download) instead of the default dialog. */
        public boolean diySilence;
        public boolean onlyWifi;
        public boolean hideDialog;
        public boolean dismissNotificationProgress;
        public OnDismissDialogListener dismissDialogListener;

        public Activity getActivity() {
            return activityReference == null ? null : activityReference.get();
        }
    }

    public final Context context;
    public final HttpManager httpManager;
    public final String targetPath;
    private final Builder builder;

    public UpdateAppManager(Builder builder) {
        this.builder = builder;
        this.context = builder.getActivity();
        this.httpManager = builder.httpManager;
        this.targetPath = builder.targetPath;
    }

    public UpdateAppBean getUpdateApp() {
        return UpdateAppBean.getInstance();
    }

    /** Asks the update server; the callback hears of a newer version only. */
    public void checkForUpdate(UpdateCallback callback) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(builder.appKey)) {
            params.put("appKey", builder.appKey);
        }
        String current = AppUpdateUtils.getVersionName(context);
        params.put("version", current);
        httpManager.asyncPost(builder.updateUrl, params, new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                UpdateAppBean updateApp = callback.parseUpdateInfo(result);
                updateApp.setTargetPath(targetPath);
                updateApp.setHttpManager(httpManager);
                updateApp.setOnlyWifi(builder.onlyWifi);
                updateApp.setHideDialog(builder.hideDialog);
                updateApp.dismissNotificationProgress(builder.dismissNotificationProgress);
                updateApp.setDelta(false);
                if (!TextUtils.isEmpty(updateApp.getAppVersion())
                        && AppUpdateUtils.compareVersion(current, updateApp.getAppVersion()) < 0) {
                    callback.handleUpdate(updateApp, UpdateAppManager.this);
                }
            }

            @Override
            public void onError() {
                // No answer from the update server: the app goes on with the installed version.
            }
        });
    }

    /** Shows the update dialog for the shared UpdateAppBean, unless the server asked for no alert. */
    public void showUpdate(UpdateCallback callback) {
        Activity activity = builder.getActivity();
        UpdateAppBean updateApp = getUpdateApp();
        if (activity == null || activity.isFinishing() || updateApp.getIsShowAlert() == 0) {
            return;
        }
        boolean downloaded = AppUpdateUtils.isAppDownloaded(updateApp);
        boolean force = updateApp.getUpdateType() == UPDATE_TYPE_FORCE;
        StringBuilder message = new StringBuilder();
        if (!TextUtils.isEmpty(updateApp.getApkSize())) {
            message.append(activity.getString(R.string.upgrade_apk_size, updateApp.getApkSize())).append('\n');
        }
        if (!TextUtils.isEmpty(updateApp.getUpdateDesc())) {
            message.append(updateApp.getUpdateDesc());
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.upgrade_title, updateApp.getAppVersion()))
                .setMessage(message.toString())
                .setCancelable(!force)
                .setPositiveButton(downloaded ? R.string.upgrade_install : R.string.upgrade_now, (d, which) -> {
                    if (downloaded) {
                        AppUpdateUtils.installApp(activity, AppUpdateUtils.getAppFile(updateApp));
                    } else {
                        download(activity.getApplicationContext());
                    }
                });
        if (!force) {
            dialog.setNegativeButton(R.string.upgrade_later, null);
        }
        dialog.setOnDismissListener(d -> {
            if (builder.dismissDialogListener != null) {
                builder.dismissDialogListener.onDismiss();
            }
        });
        dialog.show();
    }

    private void download(Context appContext) {
        if (DownloadService.isRunning) {
            return;
        }
        Intent intent = new Intent(appContext, DownloadService.class);
        appContext.startService(intent);
        appContext.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                ((DownloadService.DownloadBinder) service).start(new DownloadService.DownloadCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onProgress(float progress) {
                    }

                    @Override
                    public boolean onFinish(File file) {
                        return true;
                    }

                    @Override
                    public void onServiceDestroyed() {
                    }

                    @Override
                    public boolean onInstall(File file) {
                        return false;
                    }

                    @Override
                    public void onError() {
                    }
                });
                appContext.unbindService(this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        DownloadService.isRunning = true;
    }
}
