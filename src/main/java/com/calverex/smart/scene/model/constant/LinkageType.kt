package com.calverex.smart.scene.model.constant

/**
 * Where a scene runs, as a scene's linkageType value: in the cloud, locally on a gateway, or on
 * the local network.
 */
enum class LinkageType(val value: Int) {
    CLOUD(0),
    LOCAL(1),
    LAN(2)
}
