/*
 * Returns one cached ApiClient per baseUrl, building and storing a new instance on a miss.
 */
package it.sylera.com.commonlib.net;

import android.util.LruCache;

import java.util.Objects;

/**
 * 获取ApiClient实例工厂，根据{baseUrl}标识返回，如果之前存在baseUrl返回之前的实例
 */
public class ApiClientFactory {
    /**
     * Holds at most ten clients; the least recently used baseUrl is evicted first, so a later call
     * for it gets a new instance.
     */
    private static LruCache<String, ApiClient> mCache = new LruCache<>(10);

    public static ApiClient getApiClient(String baseUrl) {
        ApiClient apiClient = mCache.get(baseUrl);
        Objects.toString(apiClient);
        Thread.currentThread().getName();
        if (apiClient == null) {
            apiClient = new ApiClient();
            mCache.put(baseUrl, apiClient);
        }
        return apiClient;
    }
}
