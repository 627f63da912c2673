/*
 * Routes the SDK's log calls to QRomLog under a "dm_" tag prefix and, when a DebugHandler is
 * installed, mirrors each call to it as well. It also builds a log report: prepareForLogReport
 * lists the app's .log files, creates an empty timestamped zip file in the cache directory, then
 * hands both to a ZipTask that compresses them on an AsyncTask worker thread and reports back
 * through the caller's TVSCallback1. The only shared state is the static debug handler, which can
 * be replaced or cleared at any time.
 */
package com.tencent.ai.tvs.base.log;

import android.content.Context;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.ai.tvs.core.account.TVSAccountInfo;
import com.tencent.ai.tvs.core.common.TVSCallback;
import com.tencent.ai.tvs.core.common.TVSCallback1;
import com.tencent.ai.tvs.env.EnvManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipOutputStream;

import qrom.component.log.QRomLog;

/**
 * 本地日志打印类，方便进行统一管理打印
 * 建议所有打印都使用本工具类进行打印，勿直接使用 QRomLog、Log等其他框架进行打印
 */
@SuppressWarnings("WeakerAccess")
public final class DMLog {
    /**
     * Optional mirror for every log call; null means logs go only to QRomLog. Each logging method
     * reads it once into a local, so a setDebugHandler(null) between the null check and the call
     * cannot cause a NullPointerException.
     */
    private static DebugHandler debugHandler;

    /**
     * Uses the external storage path when storage is mounted and getExternalFilesDir returns a
     * directory, else the internal files path. If the resulting directory does not exist, an empty
     * array is returned and the report is zipped with no entries.
     */
    private static File[] listLogFiles(@NonNull Context context) {
        final File logDir;
        final File dir = isExternalStorageMounted() ? context.getExternalFilesDir("_tmp") : null;
        // The log directory sits next to the app's files directory
        if (dir != null) {
            // getExternalFilesDir("_tmp") is a subdirectory of the external files directory, so
            // two ".." steps land beside that files directory. getAbsoluteFile keeps the ".."
            // segments in the path rather than resolving them.
            logDir = new File(dir, "../../log").getAbsoluteFile();
        } else {
            logDir = new File(context.getFilesDir(), "../log").getAbsoluteFile();
        }
        List<File> files = new ArrayList<>();
        if (logDir.isDirectory()) {
            for (File file : logDir.listFiles()) {
                // Only names ending in ".log" go into the report; other files in the same
                // directory are left out.
                if (file.getName().endsWith(".log")) {
                    files.add(file);
                }
            }
        }
        return files.toArray(new File[0]);
    }

    /**
     * Creates the empty zip target in the external cache when available, else the internal cache,
     * named with the current millis, e.g. log-report-123456.zip. Returns null when createNewFile
     * throws or returns false, for instance because a file with that name already exists; the
     * caller turns null into an error.
     */
    @Nullable
    private static File createLogReportFile(@NonNull Context context) {
        final File cacheDir = isExternalStorageMounted() ? context.getExternalCacheDir() : null;
        final File reportFile = new File(cacheDir != null ? cacheDir : context.getCacheDir(),
                new StringBuilder("log-report-").append(System.currentTimeMillis()).append(".zip").toString());
        boolean success;
        try {
            success = reportFile.createNewFile();
        } catch (IOException e) {
            success = false;
        }
        return success ? reportFile : null;
    }

    /**
     * For example, d("Auth", msg) logs under "dm_Auth", both in QRomLog and in the debug handler.
     * The e, i, v and w methods below follow the same steps at their own level.
     */
    public static void d(String tag, String msg) {
        tag = "dm_" + tag;
        QRomLog.d(tag, msg);
        DebugHandler handler = debugHandler;
        if (handler != null) {
            handler.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        tag = "dm_" + tag;
        QRomLog.e(tag, msg);
        DebugHandler handler = debugHandler;
        if (handler != null) {
            handler.e(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        tag = "dm_" + tag;
        QRomLog.i(tag, msg);
        DebugHandler handler = debugHandler;
        if (handler != null) {
            handler.i(tag, msg);
        }
    }

    /**
     * Logs at info level under the tag "DMLog"; the caller's tag appears only inside the message
     * text, and the account is rendered through its toString.
     */
    public static void logAccountInfo(String tag, TVSAccountInfo accountInfo) {
        i("DMLog", "logAccountInfo: tag = [" + tag + "], accountInfo = " + accountInfo);
    }

    /**
     * Emits three info entries in order: a one-line summary of package name, SDK env,
     * manufacturer, model and API level, then the account line, then the network line.
     */
    public static void logAppEnv(String tag, Context context, TVSAccountInfo accountInfo, NetworkInfo info) {
        i("DMLog", "logAppEnv: tag = [" + tag + "], env = [" + new StringBuilder("packageName = [").append(context.getPackageName())
                .append("], SDK version = [").append("2.3.0").append("], SDK Env = [")
                .append(EnvManager.getInstance().getEnv()).append("], Build.MANUFACTURER = [").append(Build.MANUFACTURER)
                .append("], Build.MODEL = [").append(Build.MODEL).append("], Build.VERSION.SDK_INT = [")
                .append(Build.VERSION.SDK_INT).append("]").toString() + "]");
        DMLog.logAccountInfo(tag, accountInfo);
        DMLog.logNetworkInfo(tag, info);
    }

    public static void logNetworkInfo(String tag, NetworkInfo info) {
        i("DMLog", "logNetworkInfo: tag = [" + tag + "], networkInfo = [" + info + "]");
    }

    /**
     * Listing the files and creating the target run on the calling thread, and only the zipping is
     * asynchronous. If the target cannot be created, onError(-233010) is delivered synchronously
     * before returning. Otherwise the callback fires later, and destFile is passed to onSuccess.
     */
    public static void prepareForLogReport(Context context, @NonNull TVSCallback1<File> callback) {
        File[] srcFiles = listLogFiles(context);
        File destFile = createLogReportFile(context);
        if (destFile == null) {
            callback.onError(-233010);
            return;
        }
        zipLogFiles(srcFiles, destFile, new TVSCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess(destFile);
            }

            @Override
            public void onError(int code) {
                callback.onError(code);
            }
        });
    }

    private DMLog() {
    }

    /**
     * Pass null to stop mirroring; the next logging call sees the change.
     */
    public static void setDebugHandler(DebugHandler debugHandler) {
        DMLog.debugHandler = debugHandler;
    }

    public static void v(String tag, String msg) {
        tag = "dm_" + tag;
        QRomLog.v(tag, msg);
        DebugHandler handler = debugHandler;
        if (handler != null) {
            handler.v(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        tag = "dm_" + tag;
        QRomLog.w(tag, msg);
        DebugHandler handler = debugHandler;
        if (handler != null) {
            handler.w(tag, msg);
        }
    }

    /**
     * Any exception from the storage query counts as not mounted, so callers fall back to internal
     * directories.
     */
    private static boolean isExternalStorageMounted() {
        try {
            return TextUtils.equals(Environment.MEDIA_MOUNTED, Environment.getExternalStorageState());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Every zip failure is reported as -233010, the same code used when the target file cannot be
     * created, so the caller cannot tell the two apart.
     */
    private static void notifyZipResult(TVSCallback callback, Exception error) {
        if (error != null) {
            callback.onError(-233010);
        } else {
            callback.onSuccess();
        }
    }

    private static void zipLogFiles(File[] srcFiles, File destFile, TVSCallback callback) {
        // The lambda adapts ZipTask's exception-based result to the TVSCallback success/error
        // pair. AsyncTask runs onPostExecute, and thus this callback, on the main thread.
        new ZipTask(destFile, error -> notifyZipResult(callback, error)).execute(srcFiles);
    }

    /**
     * doInBackground writes every source file into zipFile; onPostExecute then hands the stored
     * error to the callback, with null meaning success.
     */
    public static class ZipTask extends AsyncTask<File, Void, Void> {
        private final ResultCallback callback;
        /**
         * Set on the worker thread in zipFiles and read on the main thread in notifyResult;
         * AsyncTask runs doInBackground before onPostExecute.
         */
        private Exception error;
        private final File zipFile;

        private ZipTask(@NonNull File zipFile, @NonNull ResultCallback callback) {
            this.zipFile = zipFile;
            this.callback = callback;
        }

        public Void zipFiles(File... srcFiles) {
            // Try-with-resources closes the zip stream, which writes the archive's central
            // directory; the zip is valid only after that close.
            try (final ZipOutputStream outputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile),
                    1024))) {
                // The first file that throws ends the loop, so one unreadable file fails the whole
                // report.
                for (File file : srcFiles) {
                    ZipUtil.addFileToZip(outputStream, file);
                }
            } catch (Exception e) {
                // The partial archive is deleted, so a failed report leaves no file behind and the
                // caller receives only an error.
                error = e;
                zipFile.delete();
            }
            return null;
        }

        public void notifyResult(Void unused) {
            // error is null when zipFiles finished without an exception.
            callback.onResult(error);
        }

        @Override
        public Void doInBackground(File[] srcFiles) {
            return zipFiles(srcFiles);
        }

        @Override
        public void onPostExecute(Void unused) {
            notifyResult(unused);
        }

        public interface ResultCallback {
            void onResult(Exception exception);
        }
    }
}
