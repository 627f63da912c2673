package com.syverio.networklib.network;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;

/**
 * description ： 配置网络访问框架的接口
 */
public interface IConfigProvider {

    void init();

    String[] getBaseUrls();

    void configClient(OkHttpClient.Builder builder);

    void initLogger();

    void initCache();

    void initDebugTools();

    void initFlags();

    /**
     * The factory Retrofit uses for bodies, for example FastJsonConverterFactory.
     */
    Converter.Factory createConverterFactory();

    long getConnectTimeout();

    long getReadTimeout();

    long getWriteTimeout();

    /**
     * Host names the client accepts; null or empty keeps OkHttp's default verifier.
     */
    String[] getHostnameWhitelist();

    SSLSocketFactory getSslSocketFactory();

    /**
     * Last changes to the client builder, e.g. the app's own interceptors.
     */
    void configOkHttpClient(OkHttpClient.Builder builder);

    /**
     * Null lets RetrofitExt use Gson.
     */
    Converter.Factory getConverterFactory();

    CallAdapter.Factory getCallAdapterFactory();

}
