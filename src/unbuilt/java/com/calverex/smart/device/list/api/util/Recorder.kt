package com.calverex.smart.device.list.api.util

import android.view.View
import android.view.ViewTreeObserver
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.exposure.api.AbsPageCountService

/**
 * Times one named process through AbsPageCountService. Construction starts the process,
 * recordRequest brackets request events under it, and endProcess closes it, with a cache end if
 * the last finished request came from cache. After endProcess, request events are ignored and no
 * pre-draw listener is attached. Service calls are skipped whenever serviceOf returns null.
 */
open class Recorder(private val key: String) {
    private var cache = false
    private var recordEnded: Boolean = false
    private var listener: ViewTreeObserver.OnPreDrawListener? = null

    init {
        serviceOf<AbsPageCountService>()?.processStart(key)
    }

    fun endProcess() {
        recordEnded = true
        listener = null
        serviceOf<AbsPageCountService>()?.let {
            val useCache = cache
            if (useCache) {
                it.processEndWithCache(key)
            } else {
                it.processEnd(key)
            }
        }
    }

    fun recordDeviceUi(view: View, l: ViewTreeObserver.OnPreDrawListener) {
        // Only the first listener offered before the process ends is attached.
        if (listener == null && !recordEnded) {
            listener = l
            // 设置OnPreDrawListener监听器
            view.viewTreeObserver.addOnPreDrawListener(l)
        }
    }

    fun recordRequest(start: Boolean, name: String, isCache: Boolean) {
        if (recordEnded) return
        val key = "request-$name"
        if (start) {
            serviceOf<AbsPageCountService>()?.let {
                it.eventStart(this@Recorder.key, key)
            }
        } else {
            // The last completed request decides whether endProcess reports a cache end.
            cache = isCache
            serviceOf<AbsPageCountService>()?.let {
                it.eventEnd(this@Recorder.key, key)
            }
        }
    }

    fun processEnded() = recordEnded

    fun uiRecorded() = listener != null
}
