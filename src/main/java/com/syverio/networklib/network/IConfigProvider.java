package com.syverio.networklib.network;

import okhttp3.OkHttpClient;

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

}
