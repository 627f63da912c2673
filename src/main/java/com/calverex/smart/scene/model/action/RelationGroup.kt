package com.calverex.smart.scene.model.action

import java.io.Serializable

/**
 * The devices a batch-control action works on, one map per device (its "entityId" and the
 * other fields the cloud sends).
 */
data class RelationGroup(
    var groups: List<Map<String, Any>>? = null,
) : Serializable
