package com.calverex.utilscore.filedownloader;

import java.util.Map;

/** Downloads one file from a URL into a folder and reports how it goes. */
public interface Downloader {

    /** Progress in percent, the saved file's path when done, or an error code and text. */
    interface OnDownloaderListener {
        void onDownloadProgress(int progress);

        void onDownloadFinish(String file);

        void onDownloadError(int code, String errorMsg);
    }

    void setListener(OnDownloaderListener listener);

    void download(String downloadUrl, String saveFolder, long fileSize);

    void download(String downloadUrl, String saveFolder, long fileSize, Map<String, String> param);

    void download(String downloadUrl, String saveFolder, long fileSize, Map<String, String> param, boolean overWrite);

    /** Starts again with the URL, folder and headers already set. */
    void startDownload();

    boolean isExecuted();

    void cancelDownload();
}
