package com.calverex.smart.api.router;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * What UrlRouter opens: a route name ("home") or a url ("thingSmart://home?a=1", the host being
 * the route and the query going into params), the extras and the request code.
 */
public class UrlBuilder {
    public Context context;
    public String originUrl;
    public String target;
    public Bundle params = new Bundle();
    public int requestCode = -1;

    public UrlBuilder(Context context, String url) {
        this.context = context;
        this.originUrl = url;
        this.target = url;
        if (url != null && url.contains("://")) {
            Uri uri = Uri.parse(url);
            this.target = uri.getHost();
            for (String name : uri.getQueryParameterNames()) {
                params.putString(name, uri.getQueryParameter(name));
            }
        } else if (url != null && url.contains("?")) {
            Uri uri = Uri.parse("x://" + url);
            this.target = uri.getHost();
            for (String name : uri.getQueryParameterNames()) {
                params.putString(name, uri.getQueryParameter(name));
            }
        }
    }

    public UrlBuilder putString(String key, String value) {
        params.putString(key, value);
        return this;
    }

    public UrlBuilder putInt(String key, int value) {
        params.putInt(key, value);
        return this;
    }

    public UrlBuilder putLong(String key, long value) {
        params.putLong(key, value);
        return this;
    }

    public UrlBuilder putBoolean(String key, boolean value) {
        params.putBoolean(key, value);
        return this;
    }

    public UrlBuilder putSerializable(String key, Serializable value) {
        params.putSerializable(key, value);
        return this;
    }

    public UrlBuilder putParcelable(String key, Parcelable value) {
        params.putParcelable(key, value);
        return this;
    }

    public UrlBuilder putExtras(Bundle extras) {
        if (extras != null) params.putAll(extras);
        return this;
    }

    public UrlBuilder setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    @Override
    public String toString() {
        return "UrlBuilder{target=" + target + ", url=" + originUrl + ", requestCode=" + requestCode + "}";
    }
}
