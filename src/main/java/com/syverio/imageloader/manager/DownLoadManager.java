/*
 * Lazily builds one shared OkHttpClient whose interceptor wraps each response body in a
 * ProgressResponseBody tagged with the request URL. Progress from those bodies goes to
 * progressListener. The listener finds the callback stored in callbacks under that URL, forwards
 * the percentage and removes the entry on completion.
 */
package com.syverio.imageloader.manager;

import android.text.TextUtils;

import com.syverio.imageloader.callback.OnLoaderProgressCallback;
import com.syverio.imageloader.progress.ProgressResponseBody;

import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载管理按，作用：
 * 1、创建具体应用下载操作的中介OkHttpClient
 * 2、按url通知注册的观察者下载进度，下载完成后移除观察者
 */
public final class DownLoadManager {
    public static final ConcurrentHashMap<String, OnLoaderProgressCallback> callbacks = new ConcurrentHashMap<>();
    public static final ProgressResponseBody.OnProgressListener progressListener = (item, percentage, isComplete)
            -> {
        OnLoaderProgressCallback target;
        // An empty URL, an empty map or a missing entry leaves target null, and the event is
        // dropped.
        if (TextUtils.isEmpty(item) || callbacks == null || callbacks.size() == 0 ||
                (target = callbacks.get(item)) == null) {
            target = null;
        }
        if (target != null) {
            target.onProgress(percentage, isComplete);
            if (isComplete) {
                // For example, when a 2000-byte body reaches byte 2000 it reports 10000 with
                // isComplete true, so the entry is removed and a reload needs a new registration.
                callbacks.remove(item);
            }
        }
    };
    public static OkHttpClient client = null;

    /**
     * @return 返回OkHttpClient
     */
    public static OkHttpClient getClient() {
        // The client is built on the first call and reused after that, so every caller shares the
        // same interceptor.
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        Response response = chain.proceed(request);
                        // Callbacks must be keyed by exactly request.url().toString(), or they
                        // never match.
                        ProgressResponseBody progressResponseBody = new ProgressResponseBody(request.url().toString(), progressListener, response.body());
                        return response.newBuilder().body(progressResponseBody).build();
                    })
                    .build();
        }

        return client;
    }
}
