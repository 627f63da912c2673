package com.calverex.smart.activator.search.result.plug.api.enums

/**
 * The page the search result screen opens on, given as the "nav_type" extra: the searching page,
 * the found-device list or the failure page. A missing extra (0) is none of them.
 */
enum class SearchResultNavEnum(val type: Int) {
    LOADING(1),
    LIST(2),
    FAILURE(3),
}
