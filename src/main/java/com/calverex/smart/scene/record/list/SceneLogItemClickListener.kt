package com.calverex.smart.scene.record.list

/**
 * Clicks on a row of the scene log list.
 */
interface SceneLogItemClickListener {
    /** The row itself: opens the scene that ran. */
    fun onItemClick(sceneId: String?)

    /** The collapse toggle: expand is the state asked for (true collapses the details). */
    fun onCollapseClick(traceId: String?, expand: Boolean)

    /** The link to the run's action details. */
    fun onClickCheckLogDetail(traceId: String?)
}
