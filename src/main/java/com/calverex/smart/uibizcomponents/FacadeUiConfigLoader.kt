package com.calverex.smart.uibizcomponents

import android.content.Context
import com.calverex.smart.thingpackconfig.PackConfig

/**
 * Which UI business components the app's pack config leaves without a specified style
 * ("ui_unspecified_style_components", names separated by commas): those are built natively and
 * kept hidden.
 */
object FacadeUiConfigLoader {

    private const val KEY_UNSPECIFIED = "ui_unspecified_style_components"

    @Volatile
    private var unspecified: Set<String>? = null

    @JvmStatic
    fun init(context: Context) {
        unspecified = load()
    }

    @JvmStatic
    fun isUnSpecifiedStyleComp(componentName: String): Boolean {
        val names = unspecified ?: load().also { unspecified = it }
        return componentName in names
    }

    private fun load(): Set<String> =
        PackConfig.getString(KEY_UNSPECIFIED, "").orEmpty()
            .split(',').map { it.trim() }.filter { it.isNotEmpty() }.toSet()
}
