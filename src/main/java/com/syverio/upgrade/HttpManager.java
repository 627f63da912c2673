package com.syverio.upgrade;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

/**
 * 网络请求引擎
 */
public interface HttpManager extends Serializable {
    /**
     * 异步GET请求
     *
     * @param url      url
     * @param callback Callback
     */
    void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull Callback callback);

    /**
     * 异步POST请求
     *
     * @param url      url
     * @param params   post form 参数
     * @param callback callback
     */
    void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull Callback callback);

    /**
     * 下载
     *
     * @param url            url
     * @param targetFileDir  下载的目标文件存储目录
     * @param targetFileName 下载的目标文件名
     * @param callback       FileCallback
     */
    void download(@NonNull String url, @NonNull String targetFileDir, @NonNull String targetFileName, @NonNull FileCallback callback);

    /**
     * HttpManager extends Serializable because UpdateAppBean is Serializable and keeps one in a
     * field. Every implementation, and what it holds, must serialize too, or writing the bean
     * fails.
     */
    void ignoreUpdate(@NonNull String versionId);

    interface Callback {
        void onResponse(String result);

        void onError();
    }

    interface FileCallback {
        void onSuccess(File file);

        void onStart();

        void onProgress(float progress, final long totalSize);

        void onError(String error);
    }

}
