package com.calverex.utilscore.filedownloader;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.calverex.utilscore.logger.ThingLogUtil;
import com.calverex.utilscore.network.NetworkUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import okhttp3.Response;

/**
 * What every downloader keeps: where the file comes from and goes to, the listener and the
 * main-thread handler it is told through, and the copy of the response body into the file.
 */
public abstract class DownloadBase {
    private static final String TAG = "DownloadBase";
    /** Headers a CDN sets that tell which node answered; reported with download errors. */
    private static final String[] CDN_HEADERS = {"Via", "X-Cache", "X-Cache-Lookup", "X-Swift-CacheTime", "Age"};

    protected Context mContext;
    protected ExecutorService executorService;
    protected String mUrl;
    protected String mFilePath;
    protected String saveName;
    protected Map<String, String> param;
    protected Downloader.OnDownloaderListener mListener;
    protected Handler mDelivery;
    protected long mFileSize;
    protected boolean overwrite = true;
    protected volatile boolean mInterrupt;
    protected String mFileAbsolutePath;

    /** The headers sent with a download: the ones set at creation, or none. */
    protected Map<String, String> getRequestHeaders() {
        return param == null ? new HashMap<>() : param;
    }

    /**
     * A download can start when it has a URL and a folder and the phone is online. Without a
     * network the listener hears -8, as for a failed connection.
     */
    protected boolean checkDownloadEnvironment() {
        if (TextUtils.isEmpty(mUrl) || TextUtils.isEmpty(mFilePath)) {
            ThingLogUtil.w(TAG, "no url or folder to download to");
            return false;
        }
        if (mContext != null && !NetworkUtils.isNetworkAvailable(mContext)) {
            if (mListener != null) {
                mListener.onDownloadError(-8, mContext.getString(R.string.thing_network_error) + -8);
            }
            return false;
        }
        return true;
    }

    /**
     * Writes the body into the file from its start, reporting each new percent (when the size is
     * known) on the main thread. Returns 1 when the whole body is written, 0 when cancelled and -7
     * when reading or writing fails.
     */
    protected int copy(InputStream in, RandomAccessFile raf) {
        byte[] buffer = new byte[8192];
        long written = 0;
        int lastPercent = -1;
        try {
            raf.setLength(0);
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (mInterrupt) {
                    return 0;
                }
                raf.write(buffer, 0, read);
                written += read;
                if (mFileSize > 0) {
                    final int percent = (int) (written * 100 / mFileSize);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        postProgress(percent);
                    }
                }
            }
            return 1;
        } catch (IOException e) {
            ThingLogUtil.e(TAG, "copy failed: " + e);
            return -7;
        } finally {
            try {
                raf.close();
            } catch (IOException ignored) {
            }
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void postProgress(final int percent) {
        final Downloader.OnDownloaderListener listener = mListener;
        if (listener == null) {
            return;
        }
        if (mDelivery != null) {
            mDelivery.post(() -> listener.onDownloadProgress(percent));
        } else {
            listener.onDownloadProgress(percent);
        }
    }

    /** The CDN headers of the response as " name=value" pairs; "" without a response. */
    protected String getHeadInfoForCDN(Response response) {
        if (response == null) {
            return "";
        }
        StringBuilder info = new StringBuilder();
        for (String name : CDN_HEADERS) {
            String value = response.header(name);
            if (value != null) {
                info.append(' ').append(name).append('=').append(value);
            }
        }
        return info.toString();
    }
}
