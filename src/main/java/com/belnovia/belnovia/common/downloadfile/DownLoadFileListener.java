package com.belnovia.belnovia.common.downloadfile;

/**
 * 文件下载结果回调，在主线程回调
 */
public interface DownLoadFileListener {

    void onDownloadSucceeded();

    void onDownloadFailed();
}
