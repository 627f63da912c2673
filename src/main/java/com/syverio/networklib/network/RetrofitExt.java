/*
 * Builds and caches Retrofit service instances for Android network calls. getService looks up the
 * interface class in serviceCache. On a miss it reuses or builds a Retrofit for the baseUrl, which
 * in turn reuses or builds an OkHttpClient shared through OkHttp3Ext.clientCache. An optional
 * IConfigProvider, registered per baseUrl through registerConfigProvider, shapes the hostname
 * check, the client builder and the converter. A provider must be registered before the first
 * getService call for its baseUrl, because the built Retrofit and client are cached and the
 * provider is not read again.
 */
package com.syverio.networklib.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.syverio.networklib.TsNetApp;
import com.syverio.networklib.interceptor.HttpLogInterceptor;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitExt {

    /**
     * Keyed by the baseUrl string exactly as passed to getService, so a URL that differs only by a
     * trailing slash finds no provider.
     */
    public static final HashMap configProviders = new HashMap();
    /**
     * Maps each service interface class to the instance created for it; the key is the class
     * alone.
     */
    public static final HashMap<Class, Object> serviceCache = new HashMap();
    /**
     * Maps each baseUrl string to its built Retrofit, so services on one baseUrl share its
     * converter, call adapter and client.
     */
    public static final HashMap retrofitCache = new HashMap();

    public static <T> T getService(String baseUrl, Class<T> cls) {
        // A null or empty baseUrl fails here, before any cache is read or written.
        if (TextUtils.isEmpty(baseUrl)) {
            throw new IllegalStateException("baseUrl can not be null");
        }
        HashMap<Class, Object> hashMap = serviceCache;
        T t = (T) hashMap.get(cls);
        if (t == null) {
            HashMap hashMap2 = retrofitCache;
            Retrofit retrofit = null;
            if (hashMap2.get(baseUrl) != null) {
                retrofit = (Retrofit) hashMap2.get(baseUrl);
            } else {
                IConfigProvider iConfigProvider = (IConfigProvider) configProviders.get(baseUrl);
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl(baseUrl);
                OkHttpClient newOkHttpClient;
                // 同一个 baseUrl 共用一个 OkHttpClient
                synchronized (OkHttp3Ext.class) {
                    // A client already cached for this baseUrl is reused as it is, so the
                    // provider's hostname whitelist and configOkHttpClient are not applied to it.
                    if (OkHttp3Ext.clientCache.get(baseUrl) != null) {
                        newOkHttpClient = (OkHttpClient) OkHttp3Ext.clientCache.get(baseUrl);
                    } else {
                        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                        if (iConfigProvider != null) {
                            iConfigProvider.getConnectTimeout();
                            iConfigProvider.getConnectTimeout();
                        }
                        TimeUnit unit = TimeUnit.SECONDS;
                        // Connect, read and write timeouts are each set to 20 seconds.
                        clientBuilder.connectTimeout(20L, unit);
                        if (iConfigProvider != null) {
                            iConfigProvider.getReadTimeout();
                            iConfigProvider.getReadTimeout();
                        }
                        clientBuilder.readTimeout(20L, unit);
                        if (iConfigProvider != null) {
                            iConfigProvider.getWriteTimeout();
                            iConfigProvider.getWriteTimeout();
                        }
                        clientBuilder.writeTimeout(20L, unit);
                        if (iConfigProvider != null) {
                            String[] hosts = iConfigProvider.getHostnameWhitelist();
                            // A null or empty whitelist keeps OkHttp's default hostname verifier.
                            // With a whitelist, only an exact, case-sensitive match of the
                            // hostname passes, and its certificate must match it too.
                            if (hosts != null && hosts.length > 0) {
                                // 只接受配置的域名
                                clientBuilder.hostnameVerifier(new HostnameVerifier() {
                                    @Override
                                    public boolean verify(String hostname, SSLSession session) {
                                        for (String host : hosts) {
                                            if (host != null && host.equals(hostname)) {
                                                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                                            }
                                        }
                                        return false;
                                    }
                                });
                            }
                            iConfigProvider.getSslSocketFactory();
                        }
                        if (iConfigProvider != null) {
                            // configOkHttpClient runs after the fixed timeouts and hostname
                            // verifier, so anything it sets on the builder overrides them.
                            iConfigProvider.configOkHttpClient(clientBuilder);
                        }
                        // Added after the provider's changes and as a network interceptor, so in
                        // debug builds it logs requests at the network level.
                        if (TsNetApp.isDebug) {
                            OkHttp3Ext.MyOkLogger logger = new OkHttp3Ext.MyOkLogger();
                            clientBuilder.addNetworkInterceptor(new HttpLogInterceptor(logger));
                        }
                        newOkHttpClient = clientBuilder.build();
                        // Stored while the OkHttp3Ext lock is still held, so two threads building
                        // for the same baseUrl end up with one shared client.
                        OkHttp3Ext.clientCache.put(baseUrl, newOkHttpClient);
                    }
                }
                builder.client(newOkHttpClient);
                // No provider gives FastJsonConverterFactory; a provider returning a factory gets
                // that factory; a provider returning null gets Gson with default settings.
                Converter.Factory converterFactory = iConfigProvider == null ? null : iConfigProvider.getConverterFactory();
                if (iConfigProvider == null) {
                    builder.addConverterFactory(new FastJsonConverterFactory(null));
                } else if (converterFactory != null) {
                    builder.addConverterFactory(converterFactory);
                } else {
                    builder.addConverterFactory(GsonConverterFactory.create(new Gson()));
                }
                if (iConfigProvider != null) {
                    iConfigProvider.getCallAdapterFactory();
                }
                // Added in every case, so service methods can return RxJava 2 types such as
                // Flowable.
                builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
                retrofit = builder.build();
                retrofitCache.put(baseUrl, retrofit);
            }
            t = retrofit.create(cls);
            serviceCache.put(cls, t);
        }
        return (T) t;
    }

    /**
     * A later call with the same key replaces the earlier provider, but only baseUrls whose
     * Retrofit has not been built yet will use it.
     */
    public static void registerConfigProvider(String str, IConfigProvider iConfigProvider) {
        configProviders.put(str, iConfigProvider);
    }
}
