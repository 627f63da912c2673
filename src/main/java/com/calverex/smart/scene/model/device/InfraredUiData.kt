package com.calverex.smart.scene.model.device

/**
 * An infrared panel's UI id and the version online for Android, as the cloud stores them.
 */
data class InfraredUiData(
    var id: String? = null,
    var android_online: String? = null,
)
