package com.calverex.smart.personal.center.plug

import com.calverex.smart.api.MicroContext

/**
 * The app's start-up settings (the string resource of the key's name, such as
 * "key_theme_skin_enable"): null when the app does not set the key.
 */
internal object Smart {
    fun getInitValue(key: String): String? {
        val app = MicroContext.getApplication() ?: return null
        val id = app.resources.getIdentifier(key, "string", app.packageName)
        return if (id == 0) null else app.getString(id)
    }
}
