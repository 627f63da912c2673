/*
 * An OkHttp CookieJar subtype that declares no methods beyond CookieJar's two callbacks.
 */
package com.syverio.networklib.cookie;

import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar {
}
