package com.calverex.smart.scene.business.eventbus

import com.calverex.smart.scene.model.action.SceneAction

/**
 * Sent when a light scenario was chosen from the light scenario library (the mini app): the
 * actions it built, and type 0 when the choice edits the open data point list in place (any other
 * type finishes the choice).
 */
class LightScenarioLibModel(
    val actionArray: List<SceneAction>?,
    val type: Int = 0,
)
