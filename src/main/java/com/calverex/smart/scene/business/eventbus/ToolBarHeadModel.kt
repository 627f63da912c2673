package com.calverex.smart.scene.business.eventbus

/**
 * Tells the scene page's tool bar which relation (home) to show: its gid and name. A gid of 0
 * with an empty name resets the head.
 */
data class ToolBarHeadModel(val relationPair: Pair<Long, String?>)
