/*
 * Collects settings through chained setters and copies them into a new HttpConfig on each build.
 * Timeouts default to 10000 ms; the SSL factory and hostname verifier stay null unless their
 * public fields are set.
 */
package com.iflytek.drip.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

public final class ConfigBuilder {

    public int connectTimeout = 10000;
    public int readTimeout = 10000;
    public SSLSocketFactory sslSocketFactory;
    public HostnameVerifier hostnameVerifier;

    public final ConfigBuilder setConnectTimeout(int connectTimeout) {
        // Zero passes this check, and HttpURLConnection treats a zero timeout as waiting without
        // limit.
        if (connectTimeout < 0) {
            throw new IllegalArgumentException(connectTimeout + " < 0");
        }
        this.connectTimeout = connectTimeout;
        return this;
    }

    public final ConfigBuilder setReadTimeout(int readTimeout) {
        if (readTimeout < 0) {
            throw new IllegalArgumentException(readTimeout + " < 0");
        }
        this.readTimeout = readTimeout;
        return this;
    }

    public final HttpConfig build() {
        return new HttpConfig(this);
    }

}
