package com.calverex.smart.scene.model.ext

import java.io.Serializable

/**
 * Where the public mall sells a product a recommended scene needs: the page to open.
 */
data class PublicProductUrl(
    var url: String? = null,
) : Serializable
