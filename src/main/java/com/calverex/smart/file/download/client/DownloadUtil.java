/*
 * Runs HTTP downloads through one shared OkHttpClient and streams each response body into a file,
 * reporting progress, success or failure to a listener. Each Call is kept in callMap under its
 * destination file name from just before it is enqueued until one of its completion paths removes
 * it. That lets cancel stop calls by file-name prefix and lets onDestroy stop them all. Callbacks
 * arrive on OkHttp worker threads, so every access to callMap is synchronized on the map itself.
 */
package com.calverex.smart.file.download.client;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calverex.smart.android.common.utils.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {
    private static DownloadUtil downloadUtil;

    // running calls by destination file name, used for cancel
    private final HashMap<String, Call> callMap;

    private final OkHttpClient okHttpClient=new OkHttpClient();

    private DownloadUtil() {
        callMap = new HashMap<>();
    }

    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * Cancels each tracked call whose destination file name starts with discernKey, so a file key
     * such as "abc" stops "abc.pdf". Entries are not removed here; each cancelled call's own
     * failure path removes its entry. An empty discernKey would match every non-empty name.
     */
    public void cancel(String discernKey) {
        if (null == callMap) {
            return;
        }
        if (null == discernKey) {
            return;
        }
        synchronized (callMap) {
            Set<String> keys = callMap.keySet();
            for (String key : keys) {
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                if (key.startsWith(discernKey)) {
                    Call call = callMap.get(key);
                    if (null != call && !call.isCanceled()) {
                        call.cancel();
                    }
                }
            }
        }
    }

    /**
     * @param url             下载连接
     * @param destFileDir     下载的文件储存目录
     * @param destFileName    下载文件名称
     * @param listener        下载监听
     */
    public void download(final String url, final String destFileDir, final String destFileName, final OnDownloadListener listener) {
        //判断url是否为空
        if (TextUtils.isEmpty(url)) {
            L.e("file_download", "download url is null");
            if (listener != null) {
                listener.onDownloadFailed(new IOException("url is null"));
            }
            return;
        }
        Request request = new Request.Builder().url(url).build();
        Call call = okHttpClient.newCall(request);
        // The call is registered before enqueue so cancel can find it before the request is even
        // sent. A second download to the same file name replaces the stored call, so only the
        // newest one can be cancelled by that name.
        synchronized (callMap) {
            callMap.put(destFileName, call);
        }
        // enqueue returns at once, and later either onFailure or onResponse runs on an OkHttp
        // worker thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Both network errors and cancellation before a response arrive here.
                if (listener != null) {
                    listener.onDownloadFailed(e);
                }
                synchronized (callMap) {
                    callMap.remove(destFileName);
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                L.d("file_download", "DownloadUtil onResponse "+response.code());
                // Only 200 and 204 are accepted. Any other code, such as 404, fails with the
                // reason phrase and closes the response. A 204 with an empty body ends up as an
                // empty file that is reported as a success.
                if (response.code() != 200 && response.code() != 204) {
                    if (listener != null) {
                        listener.onDownloadFailed(new Exception(response.message()));
                    }
                    response.close();
                    synchronized (callMap) {
                        callMap.remove(destFileName);
                    }
                    return;
                }
                InputStream is = null;
                byte[] buf = new byte[1024];
                FileOutputStream fos = null;
                //储存下载文件的目录
                File dir = new File(destFileDir);
                // If directory creation fails, the FileOutputStream constructor below throws and
                // the catch block reports the failure.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, destFileName);

                if (response.body() == null) {
                    if (listener != null) {
                        listener.onDownloadFailed(new IOException("body is null"));
                    }
                    synchronized (callMap) {
                        callMap.remove(destFileName);
                    }
                    return;
                }
                try {
                    is = response.body().byteStream();
                    // contentLength is -1 when the server sends no length. Every computed
                    // percentage is then negative, so no progress callback fires, but the file is
                    // still written.
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    int tmpProgress = 0;
                    int len = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Float math avoids long division, which would give 0 until the last byte.
                        // For example, 512 of 2048 bytes gives 512/2048*100 = 25.
                        int progress = (int) (sum * 1.0f / total * 100);
                        //下载中
                        if(progress> tmpProgress) {
                            tmpProgress = progress;
                            if (listener != null) {
                                listener.onDownloading(progress);
                            }
                        }
                    }
                    // Success is reported only after the stream ends. A read error, including one
                    // caused by cancel, goes to the catch block instead and leaves the partial
                    // file on disk.
                    fos.flush();
                    //下载完成
                    if (listener != null) {
                        listener.onDownloadSuccess(file);
                    }
                    synchronized (callMap) {
                        callMap.remove(destFileName);
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onDownloadFailed(e);
                    }
                    synchronized (callMap) {
                        callMap.remove(destFileName);
                    }
                } finally {
                    // The two streams are closed separately so that a failure closing one does not
                    // stop the other from closing.
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        if(fos!=null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Callbacks for one download. They run on the OkHttp worker thread, except the empty-URL
     * failure, which is reported synchronously on the caller's thread.
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);

        /**
         * @param progress 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed(Exception e);
    }

    /**
     * Cancels every tracked call and empties the map. The cancelled calls still reach their
     * failure paths later, where their remove finds nothing.
     */
    public void onDestroy(){
        L.d("file_download", "DownloadUtil onDestroy");
        if(null == callMap) {
            return;
        }
        synchronized (callMap) {
            Set<String> keys=callMap.keySet();
            for (String key: keys){
                Call call = callMap.get(key);
                if(null !=call && !call.isCanceled()){
                    call.cancel();
                }
            }
            callMap.clear();
        }
    }

}
