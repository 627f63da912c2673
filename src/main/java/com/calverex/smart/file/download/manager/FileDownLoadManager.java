/*
 * Resolves a URL to a cached file in the app's filesDownload directory. If a current copy exists,
 * its path is returned at once; otherwise the transfer goes to DownloadUtil, and its progress,
 * success and failure are relayed to a DownCallBackListener. Each file is named from a key derived
 * from the discern key, which defaults to the URL, plus the URL's suffix. While a transfer runs,
 * its discern key sits in downUrlList, the same list object the FilesCacheDataManager reads. On
 * success the data manager stamps the file's expiry.
 */
package com.calverex.smart.file.download.manager;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.file.download.FileDownService.DownCallBackListener;
import com.calverex.smart.file.download.client.DownloadUtil;
import com.calverex.smart.file.download.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileDownLoadManager  {

    // 过期时间  90 天
    public static final long CACHE_TIME_OUT = 90*24*60*60*1000L;

    private final String cacheFilePath;
    private final List<String> downUrlList;
    private final FilesCacheDataManager filesCacheDataManager;

    /**
     * The same directory File goes to the data manager so that both work on one cache folder.
     */
    public FileDownLoadManager() {
        downUrlList =new ArrayList<>();
        String path = MicroContext.getApplication().getFilesDir().getPath();
        String filePath = path + File.separator + "filesDownload";
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        cacheFilePath = file.getPath();
        filesCacheDataManager =new FilesCacheDataManager(file);
    }

    /**
     * 停止下载任务
     *
     * @param url      下载url
     */
    public void cancelItem(String url) {
        if (null == filesCacheDataManager || null == url) {
            return;
        }
        // The key comes from the URL, so this matches only downloads named from that URL.
        // Downloads started with a different discern key are named from that key and are not
        // stopped.
        String discernKey = Utils.getFileKey(url);
        DownloadUtil.get().cancel(discernKey);
    }

    public void download(String url, DownCallBackListener listener) {
        download(url,null, CACHE_TIME_OUT,listener);
    }

    public void onDestroy() {
        L.d("file_download", "onDestroy");
        // DownloadUtil is a shared single instance, so this cancels every tracked download, not
        // only those started by this manager.
        DownloadUtil.get().onDestroy();
        if (downUrlList != null) {
            downUrlList.clear();
        }
    }

    public void download(String url,@Nullable String discernKey,DownCallBackListener listener) {
        download(url,discernKey, CACHE_TIME_OUT,listener);
    }

    /**
     * 下载开始
     *
     * @param url            下载地址
     * @param cacheTimeOut   文件过期时间
     * @param listener       下载回调
     */
    public void download(String url,long cacheTimeOut,DownCallBackListener listener) {
        startDownLoader(url, null, cacheTimeOut, listener);
    }

    /**
     * 下载开始
     *
     * @param url            下载地址
     * @param discernKey     自定义文件名称
     * @param cacheTimeOut   文件过期时间
     * @param listener       下载回调
     */
    public void download(String url,@Nullable String discernKey,long cacheTimeOut,DownCallBackListener listener) {
        startDownLoader(url, discernKey, cacheTimeOut, listener);
    }

    private void startDownLoader(String url,@Nullable String discernKey, long cacheTimeOut,DownCallBackListener listener) {
        // A null or empty discern key falls back to the URL.
        if (TextUtils.isEmpty(discernKey)) {
            discernKey = url;
        }
        if (null == filesCacheDataManager) {
            L.e("file_download", "filesCacheDataManager is null");
            if (listener != null) {
                listener.onFailure("filesCacheDataManager is null");
            }
            return;
        }
        String fileKey = Utils.getFileKey(discernKey);
        String fileName = fileKey + Utils.getSuffix(url);
        //缓存文件地址
        File file = new File(cacheFilePath, File.separator + fileName);
        // A cached copy is reused only for status 0. Status 1 (key already in progress) and -1
        // both go on to start a fresh download to the same file name.
        if (file.exists()) {
            int fileStatues = filesCacheDataManager.filesStatus(discernKey);
            if (fileStatues == 0) {
                if (listener != null) {
                    listener.onSuccess(file.getPath());
                }
                return;
            }
        }
        if(null!= downUrlList) {
            // The key is added before the request starts, so filesStatus reports 1 and
            // clearTimeOutFile skips the partly written file.
            downUrlList.add(discernKey);
        }
        // The same list object is passed each time, so the data manager also sees later additions
        // and removals.
        filesCacheDataManager.setDownList(downUrlList);
        final String finalDiscernKey = discernKey;
        L.d("file_download", "start download");
        DownloadUtil.get().download(url, cacheFilePath, fileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File f) {
                L.d("file_download", "onDownloadSuccess: " + f);
                if (listener != null) {
                    listener.onSuccess(f.getPath());
                }
                if(null!= filesCacheDataManager) {
                    // Gives the finished file its expiry time, after the listener has already been
                    // told of success.
                    filesCacheDataManager.saveFileInfo(finalDiscernKey, cacheTimeOut);
                }
                if(null!= downUrlList) {
                    downUrlList.remove(finalDiscernKey);
                }
                if(null!= filesCacheDataManager) {
                    filesCacheDataManager.setDownList(downUrlList);
                }
            }

            @Override
            public void onDownloading(int progress) {
                if (listener != null) {
                    listener.onProgress(progress);
                }
                L.d("file_download", "onDownloading: " + progress);
            }

            @Override
            public void onDownloadFailed(Exception e) {
                L.d("file_download", "onDownloadFailed: " + e.getMessage());
                if (listener != null) {
                    listener.onFailure(e.getMessage());
                }
                // On failure, including cancellation, only the key is dropped; any partial file
                // stays in the directory.
                if(null!= downUrlList) {
                    downUrlList.remove(finalDiscernKey);
                }
                if(null!= filesCacheDataManager) {
                    filesCacheDataManager.setDownList(downUrlList);
                }
            }
        });
    }
    public FilesBaseManager getFileInfo(){
        return filesCacheDataManager;
    }
}
