/*
 * Singleton value callback that ignores the string it receives.
 */
package com.iflytek.home.sdk

import android.webkit.ValueCallback

internal object ResumeWebViewCallback : ValueCallback<String> {

    override fun onReceiveValue(value: String?) {
    }
}
