/*
 * Serializable state keyed by uuid, holding a configStage and a status that both default to zero.
 */
package com.calverex.smart.activator.core.kit.bean

import java.io.Serializable

class ThingActivatorPauseStateBean(
    val uuid: String = "",
    var configStage: Int = 0,
    var status: Int = 0
) : Serializable {

    override fun toString(): String {
        return "ThingActivatorPauseStateBean(uuid='$uuid', configStage=$configStage, status=$status )"
    }
}
