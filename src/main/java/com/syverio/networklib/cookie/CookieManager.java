/*
 * Plugs into OkHttp as a cookie jar; both callbacks lock on the manager instance, so concurrent
 * saves and loads run one at a time.
 */
package com.syverio.networklib.cookie;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class CookieManager implements ClearableCookieJar {

    @Override
    public final synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        throw null;
    }

    @Override
    public final synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookiesToRemove = new ArrayList<>();
        List<Cookie> validCookies = new ArrayList<>();
        throw null;
    }
}
