/*
 * Singleton receiver for the result of cookie removal, which it ignores.
 */
package com.iflytek.home.sdk

import android.webkit.ValueCallback

internal object RevokeCookieCallback : ValueCallback<Boolean> {

    override fun onReceiveValue(value: Boolean?) {
    }
}
