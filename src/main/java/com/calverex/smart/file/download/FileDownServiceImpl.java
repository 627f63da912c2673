package com.calverex.smart.file.download;

import com.calverex.smart.file.download.manager.FileDownLoadManager;

/** The file download service over FileDownLoadManager (the app's filesDownload cache). */
public class FileDownServiceImpl extends FileDownService {

    private FileDownLoadManager manager;

    private synchronized FileDownLoadManager manager() {
        if (manager == null) {
            manager = new FileDownLoadManager();
        }
        return manager;
    }

    @Override
    public void download(String url, String discernKey, long cacheTimeOut, DownCallBackListener listener) {
        manager().download(url, discernKey, cacheTimeOut, listener);
    }

    @Override
    public void fileStatus(String url, FileStatusListener listener) {
        if (listener != null) {
            listener.run(manager().getFileInfo().filesStatus(url));
        }
    }

    @Override
    public void fileExist(String url, PathCallBackListener listener) {
        String path = manager().getFileInfo().fileExist(url);
        if (listener == null) {
            return;
        }
        if (path == null) {
            listener.onFailure("file not exist: " + url);
        } else {
            listener.onSuccess(path);
        }
    }

    @Override
    public void cancelItem(String url) {
        manager().cancelItem(url);
    }

    @Override
    public void onDestroy() {
        manager().onDestroy();
    }
}
