/*
 * Holds a log-list paging cursor and an optional refresh/load-more flag.
 */
package com.calverex.smart.scene.core.domain.log

data class SceneLogsParam(
    val homeId: Long,
    val lastId: String,
    val lastRecordTime: Long,
) {
    /**
     * Sits outside the primary constructor, so equals, hashCode and copy ignore it, and the
     * three-argument form leaves it null.
     */
    var loadMore: Boolean? = null

    /**
     * refresh -> false
     * loadMore -> true
     */
    constructor(
        loadMore: Boolean,
        homeId: Long,
        lastId: String,
        lastRecordTime: Long
    ) : this(homeId, lastId, lastRecordTime) {
        this.loadMore = loadMore
    }
}
