package com.calverex.smart.scene.model.log

import java.io.Serializable

/**
 * One step of an action's execution in a scene log.
 */
data class LogDetail(
    var detailId: String? = null,
    var detailName: String? = null,
    var status: Int = 0,
    var code: String? = null,
    var msg: String? = null,
    var icon: String? = null,
) : Serializable
