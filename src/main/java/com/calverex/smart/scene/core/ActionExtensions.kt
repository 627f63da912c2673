package com.calverex.smart.scene.core

import com.calverex.smart.scene.model.action.SceneAction

/**
 * A delay action's length in seconds, as text (its minutes and seconds added up); "0" for an
 * action without them.
 */
val SceneAction.delayTime: String
    get() {
        val minutes = executorProperty?.get("minutes")?.toString()?.toIntOrNull() ?: 0
        val seconds = executorProperty?.get("seconds")?.toString()?.toIntOrNull() ?: 0
        return (minutes * 60 + seconds).toString()
    }
