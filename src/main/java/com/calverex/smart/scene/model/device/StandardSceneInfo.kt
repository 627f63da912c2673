package com.calverex.smart.scene.model.device

/**
 * The local (gateway) scene ids of an action: scene id, group id and the gateway they live on.
 */
data class StandardSceneInfo(
    var sid: String = "",
    var gid: String = "",
    var gwId: String = "",
) {
    /** From an array ordered (sid, gid, gwId); missing entries stay empty. */
    constructor(info: Array<String>?) : this(
        info?.getOrNull(0) ?: "",
        info?.getOrNull(1) ?: "",
        info?.getOrNull(2) ?: ""
    )
}
