package com.calverex.smart.scene.edit.plug.api.construct.bean

import android.os.Bundle

/**
 * ConstructGuideRouter is a data class that represents the router for the construct guide feature.
 */
data class ConstructGuideRouter(
    val extraInfo: Map<String, Any?>? = null,
    val bundle: Bundle? = null,
)
