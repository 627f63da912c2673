package com.calverex.smart.scene.construct.detail

/**
 * Taps on the conditions and actions of the scene being edited, by their position in the list
 * (RecyclerView.NO_POSITION while a row is being rebound or removed).
 */
interface OnSceneDetailClickListener {
    fun onConditionClick(position: Int)

    fun onActionClick(position: Int)
}
