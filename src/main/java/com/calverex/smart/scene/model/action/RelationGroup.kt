package com.calverex.smart.scene.model.action

import java.io.Serializable

/**
 * The device groups an action's device belongs to.
 */
data class RelationGroup(
    var groups: List<String>? = null,
) : Serializable
