/*
 * Singleton boolean value callback that discards the result it gets.
 */
package com.iflytek.home.sdk

import android.webkit.ValueCallback

internal object SaveTokenCallback : ValueCallback<Boolean> {

    override fun onReceiveValue(value: Boolean?) {
    }
}
