/*
 * Holds static network state: per-tag log buffers, a params map and the per-base-URL client cache.
 * MyOkLogger collects each tag's lines. Once a line starting with the end-of-exchange marker
 * arrives, it sends the whole exchange to LogUtil as one message and drops that tag's buffer.
 */
package com.syverio.networklib.network;

import com.syverio.networklib.interceptor.HttpLogInterceptor;
import com.syverio.networklib.util.LogUtil;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

import okhttp3.OkHttpClient;

public class OkHttp3Ext {

    public static class MyOkLogger implements HttpLogInterceptor.Logger {

        @Override
        public final void log(@NotNull String tag, @NotNull String message) {

            // Create, append and flush run under one lock, so two threads logging one tag cannot
            // lose lines; a tag that never logs the end marker keeps its buffer.
            synchronized (logBuffers.getClass()) {
                if (logBuffers.get(tag) == null) {
                    logBuffers.put(tag, new StringBuilder());
                }

                logBuffers.get(tag).append(message + "\n");
                // 只在最后输出
                if (message.startsWith("<-- END HTTP")) {
                    LogUtil.INSTANCE.logMessage(logBuffers.get(tag).toString());
                    logBuffers.remove(tag);
                }
            }

        }
    }

    public static final ConcurrentHashMap<String, StringBuilder> logBuffers = new ConcurrentHashMap<>();

    public static HashMap<String, String> params = new HashMap<>();

    /**
     * One OkHttpClient per base URL, filled by RetrofitExt.
     */
    public static final HashMap<String, OkHttpClient> clientCache = new HashMap<>();

}
