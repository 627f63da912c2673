package com.aldetec.hanwei.common.api;

import com.syverio.networklib.network.FastJsonConverterFactory;
import com.syverio.networklib.network.IConfigProvider;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;

/**
 * The common client setup for a base URL registered on its own (RetrofitExt.registerConfigProvider):
 * the app's fixed request headers, FastJson bodies and 20 s timeouts, with no extra base URLs, no
 * dynamic headers and OkHttp's default TLS and host checks.
 */
public class BaseApiConfig implements IConfigProvider {

    @Override
    public void init() {
    }

    @Override
    public String[] getBaseUrls() {
        return new String[0];
    }

    @Override
    public void configClient(OkHttpClient.Builder builder) {
        configOkHttpClient(builder);
    }

    @Override
    public void initLogger() {
    }

    @Override
    public void initCache() {
    }

    @Override
    public void initDebugTools() {
    }

    @Override
    public void initFlags() {
    }

    @Override
    public Converter.Factory createConverterFactory() {
        return getConverterFactory();
    }

    @Override
    public long getConnectTimeout() {
        return 20L;
    }

    @Override
    public long getReadTimeout() {
        return 20L;
    }

    @Override
    public long getWriteTimeout() {
        return 20L;
    }

    @Override
    public String[] getHostnameWhitelist() {
        return null;
    }

    @Override
    public SSLSocketFactory getSslSocketFactory() {
        return null;
    }

    @Override
    public void configOkHttpClient(OkHttpClient.Builder builder) {
        builder.addInterceptor(new RequestInterceptor(null));
    }

    @Override
    public Converter.Factory getConverterFactory() {
        return new FastJsonConverterFactory(null);
    }

    @Override
    public CallAdapter.Factory getCallAdapterFactory() {
        return null;
    }
}
