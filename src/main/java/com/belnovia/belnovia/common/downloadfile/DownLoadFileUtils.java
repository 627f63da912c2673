package com.belnovia.belnovia.common.downloadfile;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载：把地址对应的文件存到目录下（文件名取地址最后一段），结果在主线程回调
 */
public final class DownLoadFileUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private DownLoadFileUtils() {
    }

    public static void downloadFile(Context context, String dir, String url, DownLoadFileListener listener) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean succeeded = false;
            try {
                File directory = new File(dir);
                if (!directory.exists() && !directory.mkdirs()) {
                    throw new IOException("can't create " + dir);
                }
                File target = new File(directory, url.substring(url.lastIndexOf('/') + 1));
                try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                    ResponseBody body = response.body();
                    if (response.isSuccessful() && body != null) {
                        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) > 0) {
                                out.write(buffer, 0, n);
                            }
                        }
                        succeeded = true;
                    }
                }
            } catch (IOException | IllegalArgumentException e) {
                succeeded = false;
            }
            boolean result = succeeded;
            mainHandler.post(() -> {
                if (listener == null) {
                    return;
                }
                if (result) {
                    listener.onDownloadSucceeded();
                } else {
                    listener.onDownloadFailed();
                }
            });
        }).start();
    }
}
