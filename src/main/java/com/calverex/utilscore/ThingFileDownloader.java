package com.calverex.utilscore;

import android.content.Context;

import com.calverex.utilscore.filedownloader.Downloader;
import com.calverex.utilscore.filedownloader.OkHttpDownloadProxy;

/**
 * Builds file downloads: init(context) gives a task that is told the URL, the folder and name to
 * save to and the listener, then created, started and cancelled. Each task runs through the
 * shared OkHttpDownloadProxy, so one URL and path are downloaded only once at a time.
 */
public final class ThingFileDownloader {

    private ThingFileDownloader() {
    }

    public static DownloadTask init(Context context) {
        return new DownloadTask(context);
    }

    public static final class DownloadTask {
        private final Context mContext;
        private String mUrl;
        private String mFolder;
        private String mName;
        private Downloader.OnDownloaderListener mListener;
        private String mKey;

        DownloadTask(Context context) {
            mContext = context.getApplicationContext();
        }

        public DownloadTask setUrl(String url) {
            mUrl = url;
            return this;
        }

        /** The folder to save to and the file name there (null: the URL's last segment). */
        public DownloadTask savePath(String folder, String name) {
            mFolder = folder;
            mName = name;
            return this;
        }

        public DownloadTask setListener(Downloader.OnDownloaderListener listener) {
            mListener = listener;
            if (mKey != null) {
                OkHttpDownloadProxy.getInstance().setListener(mKey, listener);
            }
            return this;
        }

        /** Makes the download ready; it begins with start(). */
        public DownloadTask create() {
            OkHttpDownloadProxy proxy = OkHttpDownloadProxy.getInstance();
            mKey = proxy.getOkhttpDownloader(mContext, null, mUrl, mFolder, mName, null);
            if (mListener != null) {
                proxy.setListener(mKey, mListener);
            }
            return this;
        }

        public void start() {
            if (mKey == null) {
                create();
            }
            OkHttpDownloadProxy.getInstance().start(mKey);
        }

        public void cancel() {
            if (mKey != null) {
                OkHttpDownloadProxy.getInstance().cancel(mKey);
            }
        }

        public boolean isFinished() {
            return mKey == null || OkHttpDownloadProxy.getInstance().isFinished(mKey);
        }
    }
}
