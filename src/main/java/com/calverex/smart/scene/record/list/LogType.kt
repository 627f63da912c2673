package com.calverex.smart.scene.record.list

/**
 * The kinds of row in the scene log list; value is the adapter's view type.
 */
enum class LogType(val value: Int) {
    /** A day header above the runs of that day. */
    TYPE_DAY(0),

    /** One scene run. */
    TYPE_MESSAGE(1),

    /** The footer that loads the next page. */
    TYPE_LOAD_MORE(2)
}
