package com.calverex.smart.activator.search.result.util

/** Where the search page's device scan stands. */
enum class ScanState {
    START_SCAN,
    FINISH_SCAN,
    FAILURE_SCAN
}
