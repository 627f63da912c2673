/*
 * Rewrites requests and responses for OkHttp caching. With no connection the request is forced to
 * the cache, and the response's Cache-Control is replaced depending on connectivity. The full URL
 * string is the key into the signatures map, whose entries decide whether signature and time query
 * parameters are added to the outgoing URL and to the response's recorded request.
 */
package com.syverio.networklib.interceptor;

import androidx.annotation.NonNull;

import com.syverio.networklib.TsNetApp;
import com.syverio.networklib.util.NetworkUtil;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * desc   : 服务器相应缓存
 */
public class ApiCacheInterceptor implements Interceptor {

    public ConcurrentHashMap<String, ApiSignature> signatures = new ConcurrentHashMap<>();

    public class ApiSignature {

    }

    @Override
    public final Response intercept(@NonNull Interceptor.Chain chain) throws IOException {

        Request request = chain.request();

        // Offline, FORCE_CACHE makes OkHttp answer only from its cache, giving a 504 response when
        // nothing is cached.
        if (!NetworkUtil.isNetworkConnected(TsNetApp.application)) {
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }

        HttpUrl.Builder newBuilder = request.url().newBuilder();

        String resource = newBuilder.build().toString();

        ApiSignature signature = signatures.get(resource);
        if (signature != null) {
            // A null value appends the name alone, so the URL gains signature with no value, plus
            // time=0.
            newBuilder.addQueryParameter("signature", null);
            newBuilder.addQueryParameter("time", "" + 0L);
        }

        request = request
                .newBuilder()
                .url(
                        newBuilder.build()
                )
                .build();

        Response originalResponse = chain.proceed(request);
        Request.Builder originBuilder = originalResponse.request().newBuilder();
        HttpUrl originUrl = originalResponse.request().url();
        resource = originUrl.toString();
        HttpUrl.Builder originUrlBuilder = originUrl.newBuilder();
        // A response whose request carried signature has both parameters stripped; otherwise a map
        // entry for its URL adds them and is then removed.
        if (originUrl.queryParameter("signature") != null && originUrl.queryParameter("signature") != null) {
            originUrlBuilder.removeAllQueryParameters("signature");
            originUrlBuilder.removeAllQueryParameters("time");
        } else {
            signature = signatures.get(resource);
            if (signature != null) {
                originUrlBuilder.addQueryParameter("signature", null);
                originUrlBuilder.addQueryParameter("time", "" + 0L);
                signatures.remove(resource);
            }
        }


        originalResponse = originalResponse.newBuilder()
                .request(
                        originBuilder
                                .url(originUrlBuilder.build())
                                .build()
                )
                .build();

        if (NetworkUtil.isNetworkConnected(TsNetApp.application)) {
            String cacheControl = request.cacheControl().toString();
            return originalResponse.newBuilder()
                    .header("Cache-Control", cacheControl)
                    .removeHeader("Pragma")
                    .build();
        } else {
            return originalResponse.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + 2419200)
                    .removeHeader("Pragma")
                    .build();
        }
    }
}
