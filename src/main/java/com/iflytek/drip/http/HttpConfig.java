package com.iflytek.drip.http;

import com.iflytek.drip.http.model.HttpMethod;
import com.iflytek.drip.http.request.GetRequestBuilder;
import com.iflytek.drip.http.request.PostRequestBuilder;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/**
 * Immutable in intent but not enforced: the fields are public and can be changed after build.
 * Values are copied from the builder once, so later builder changes do not reach this config.
 */
public class HttpConfig {

    public int connectTimeout;
    public int readTimeout;
    public SSLSocketFactory sslSocketFactory;
    public HostnameVerifier hostnameVerifier;

    public HttpConfig(ConfigBuilder builder) {
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.sslSocketFactory = builder.sslSocketFactory;
        this.hostnameVerifier = builder.hostnameVerifier;
    }

    /**
     * get the connect timeout in milliseconds.
     */
    public int getConnectTimeout() {
        return connectTimeout;
    }

    /**
     * get the read timeout in milliseconds.
     */
    public int getReadTimeout() {
        return readTimeout;
    }

    /**
     * get  the {@link SSLSocketFactory} used for HTTPS.
     */
    public SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    /**
     * get the {@link HostnameVerifier} used for HTTPS.
     */
    public HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    /**
     * create a builder to build a Get request
     */
    public GetRequestBuilder newGetRequest() {
        // The request builder keeps this config, so connections made from it use these timeouts
        // and HTTPS settings.
        return new GetRequestBuilder(this, HttpMethod.GET);
    }


    /**
     * create a builder to build a Post request
     */
    public PostRequestBuilder newPostRequest() {
        return new PostRequestBuilder(this, HttpMethod.POST);
    }
}
