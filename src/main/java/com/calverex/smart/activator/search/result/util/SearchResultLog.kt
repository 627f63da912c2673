package com.calverex.smart.activator.search.result.util

import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.core.kit.utils.logw

/** Log helpers of the search result pages, all under the "activator-search-result" tag. */
private const val SEARCH_RESULT_LOG_TAG = "activator-search-result"

fun logDebug(msg: String) {
    logd(msg, SEARCH_RESULT_LOG_TAG)
}

fun logInfo(msg: String) {
    logi(msg, SEARCH_RESULT_LOG_TAG)
}

fun logWarn(msg: String) {
    logw(msg, SEARCH_RESULT_LOG_TAG)
}

fun logError(msg: String) {
    loge(msg, SEARCH_RESULT_LOG_TAG)
}
