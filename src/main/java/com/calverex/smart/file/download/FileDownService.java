package com.calverex.smart.file.download;

import com.calverex.smart.api.service.MicroService;

/**
 * The file download service: downloads a URL into the app's file cache (a file is known by its
 * identifier, or its URL), tells a file's state and where a cached one lies, and cancels a download.
 */
public abstract class FileDownService extends MicroService {

    /**
     * Downloads url, keyed by discernKey (the URL when empty); a cached file of the key is handed
     * over as it is. A cacheTimeOut of 0 or less keeps the file a year.
     */
    public abstract void download(String url, String discernKey, long cacheTimeOut, DownCallBackListener listener);

    /** The file's state: -1 not there, 0 cached, 1 downloading. */
    public abstract void fileStatus(String url, FileStatusListener listener);

    /** The path of the cached file, or a failure when there is none. */
    public abstract void fileExist(String url, PathCallBackListener listener);

    /** Stops the download of this file. */
    public abstract void cancelItem(String url);

    public interface DownCallBackListener {
        void onProgress(int progress);

        void onSuccess(String path);

        void onFailure(String message);
    }

    public interface FileStatusListener {
        void run(Integer status);
    }

    public interface PathCallBackListener {
        void onFailure(String message);

        void onSuccess(String path);
    }
}
