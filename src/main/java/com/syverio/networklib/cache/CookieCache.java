/*
 * Cookie store contract: it adds no methods, so any implementation is simply iterable over OkHttp
 * Cookie objects.
 */
package com.syverio.networklib.cache;

import okhttp3.Cookie;

public interface CookieCache extends Iterable<Cookie> {
}
