/*
 * Logging wrappers that add "thingActivator_" in front of every tag and forward the message to L
 * at the matching level.
 */
package com.calverex.smart.activator.core.kit.utils

import com.calverex.smart.android.common.utils.L

const val TAG_THING_ACTIVATOR_LOG = "thingActivator_"
/**
 * The default empty tag leaves the bare prefix, and a null tag is appended as the text "null".
 */
fun logd(msg: String, tag: String? = "") {
    L.d(TAG_THING_ACTIVATOR_LOG + tag, msg)
}

fun loge(msg: String, tag: String? = "") {
    L.e(TAG_THING_ACTIVATOR_LOG + tag, msg)
}

fun logi(msg: String, tag: String? = "") {
    L.i(TAG_THING_ACTIVATOR_LOG + tag, msg)
}

fun logw(msg: String, tag: String? = "") {
    L.w(TAG_THING_ACTIVATOR_LOG + tag, msg)
}
