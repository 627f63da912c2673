package com.calverex.smart.scene.record.list

/**
 * State of the load-more footer of the scene log list.
 */
enum class LoadMoreStatus {
    /** More pages may follow; scrolling to the end loads the next one. */
    IDLE,

    /** A page is being requested. */
    REFRESHING,

    /** The last page has been loaded. */
    NO_MORE
}
