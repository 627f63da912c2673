package com.calverex.smart.file.download.manager;

/** The download cache's files: their state, path, expiry and removal, by the URL (or key) they came from. */
public abstract class FilesBaseManager {

    public abstract void clearTimeOutFile();

    public abstract void delAllFiles();

    public abstract void delFile(String url);

    /** The cached file's path, null when none. */
    public abstract String fileExist(String url);

    /** -1 not there, 0 cached, 1 downloading. */
    public abstract int filesStatus(String url);

    /** Sets the expiry of the url's cached files clearTime from now. */
    public abstract void saveFileInfo(String url, long clearTime);
}
