/*
 * Keeps a registry of OkHttpDownloader instances in one shared singleton, so several downloads can
 * run through it at once. A caller first gets a key from getOkhttpDownloader and may register an
 * outside listener under that key with setListener. It then calls start or download, and every
 * other method takes that key as its userId argument. Each downloader reports to an inner
 * listener, which forwards the event to the outside listener and then updates the shared maps: a
 * finish drops the key, while an error only takes the downloader off the running list.
 */
package com.calverex.utilscore.filedownloader;

import android.content.Context;

import androidx.annotation.Keep;

import app.text.LogUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

import okhttp3.OkHttpClient;

/**
 * OkHttpDownloadProxy
 * Keeps one OkHttpDownloader per download key so that several files can be downloaded at once.
 */
@Keep
public class OkHttpDownloadProxy {

    /**
     * Maps each key to its downloader. An entry lasts from getOkhttpDownloader until that download
     * finishes or is cancelled, and a lookup for any other key finds nothing.
     */
    private Map<String, OkHttpDownloader> map = new ConcurrentHashMap<>();
    /**
     * Holds downloaders started through start that have not yet finished, failed or been
     * cancelled. start and download do nothing for a downloader listed here, so one key cannot run
     * twice at once.
     */
    private List<OkHttpDownloader> downloadingList = new CopyOnWriteArrayList<>();
    private Map<String, Downloader.OnDownloaderListener> listenerMap = new ConcurrentHashMap<>();
    /**
     * Maps keys to outside listeners. The inner listener reads this map on every event, so a
     * listener set before or after getOkhttpDownloader still receives events.
     */
    private Map<String, Downloader.OnDownloaderListener> outListenterMap = new ConcurrentHashMap<>();

    private ExecutorService executorService;
    private OkHttpClient okHttpClient;
    private String url;
    private static volatile OkHttpDownloadProxy instance = null;

    private OkHttpDownloadProxy () {
    }

    /**
     * The volatile field lets the unlocked first check see a fully built instance. The second
     * check inside the lock stops two threads from each creating one.
     */
    public static OkHttpDownloadProxy getInstance() {
        if (instance == null) {
            synchronized (OkHttpDownloadProxy.class) {
                if (instance == null) {
                    instance = new OkHttpDownloadProxy();
                }
            }
        }
        return instance;
    }


    /**
     * userId must be a key returned by getOkhttpDownloader; an unknown key, or a downloader
     * already on the running list, makes the call do nothing. This overload always overwrites an
     * existing target file.
     */
    public void download(String userId, String downloadUrl, String saveFolder, long fileSize, Map<String, String> param) {
        OkHttpDownloader downloader = map.get(userId);
        if (downloader != null && !downloadingList.contains(downloader)) {
            downloader.download(downloadUrl, saveFolder, fileSize, param, true);
        }
    }

    /**
     * With overWrite false, an existing target file is reported as finished without any request.
     */
    public void download(String userId, String downloadUrl, String saveFolder, long fileSize, Map<String, String> param, boolean overWrite) {
        OkHttpDownloader downloader = map.get(userId);
        if (downloader != null && !downloadingList.contains(downloader)) {
            downloader.download(downloadUrl, saveFolder, fileSize, param, overWrite);
        }
    }

    public String getOkhttpDownloader(Context context, ExecutorService executorService, String downloadUrl, String saveFolder, String saveName, Map<String, String> param) {
        final String key = LogUtils.concatThree(downloadUrl, saveFolder, saveName);
        // An existing key is returned unchanged: its first context, executor and headers stay in
        // use, and no second inner listener is attached.
        if (this.map.containsKey(key)) {
            return key;
        }
        OkHttpDownloader downloader = new OkHttpDownloader(context, executorService, downloadUrl, saveFolder, saveName, param);
        map.put(key, downloader);
        // The inner listener captures key rather than the downloader, so each lookup below sees
        // the maps as they are when the event arrives.
        downloader.setListener(new Downloader.OnDownloaderListener() {
            @Override
            public void onDownloadProgress(int progress) {
                Downloader.OnDownloaderListener onDownloaderListener = outListenterMap.get(key);
                if (onDownloaderListener!=null){
                    onDownloaderListener.onDownloadProgress(progress);
                }
            }

            @Override
            public void onDownloadFinish(String file) {
                Downloader.OnDownloaderListener onDownloaderListener = outListenterMap.get(key);
                if (onDownloaderListener!=null){
                    onDownloaderListener.onDownloadFinish(file);
                }

                // Finishing clears every map except outListenterMap. A later getOkhttpDownloader
                // with the same arguments then builds a new downloader that still reports to the
                // same outside listener. Errors keep the map entries but leave downloadingList.
                Downloader oKHttpDownloader = map.get(key);
                if (oKHttpDownloader !=null){
                    downloadingList.remove(oKHttpDownloader);
                }

                map.remove(key);
                listenerMap.remove(key);
            }

            @Override
            public void onDownloadError(int code, String errorMsg) {
                Downloader.OnDownloaderListener onDownloaderListener = outListenterMap.get(key);
                if (onDownloaderListener!=null){
                    onDownloaderListener.onDownloadError(code, errorMsg);
                }
                // Only the running mark is cleared, so the same key can be started again to retry
                // with the same downloader.
                Downloader failedDownloader = map.get(key);
                if (failedDownloader != null) {
                    downloadingList.remove(failedDownloader);
                }
            }
        });
        return key;
    }

    public void setListener(String userId, Downloader.OnDownloaderListener listener){
        outListenterMap.put(userId, listener);
    }

    public void start(String userId){
        OkHttpDownloader downloader = map.get(userId);
        if (downloader != null && !downloadingList.contains(downloader)) {
            downloader.startDownload();
            downloadingList.add(downloader);
        }
    }

    /**
     * A key with no downloader counts as finished, which is also the state after a finish has
     * removed it from map.
     */
    public boolean isFinished(String userId){
        OkHttpDownloader downloader = map.get(userId);
        if (downloader != null) {
            return downloader.isFinished();
        }
        return true;
    }

    public boolean isExecuted(final String userId){
        OkHttpDownloader downloader = map.get(userId);
        if (downloader != null) {
            return downloader.isExecuted();
        }
        return false;
    }

    /**
     * Drops the key from every map, including the outside listener, unlike a finish.
     */
    public void cancel(String userId){
        OkHttpDownloader downloader = map.get(userId);
        if (downloader != null) {
            downloader.cancelDownload();
            map.remove(userId);
            downloadingList.remove(downloader);
            listenerMap.remove(userId);
            outListenterMap.remove(userId);
        }
    }
}
