package com.calverex.smart.scene.model.ext

import java.io.Serializable

/**
 * Where the app's own (OEM) shop sells a product a recommended scene needs: the page to open.
 */
data class ProductUrl(
    var url: String? = null,
) : Serializable
