package com.calverex.smart.scene.construct.service

import com.calverex.smart.scene.edit.plug.api.servicehook.PlugServiceLoader

/**
 * Looks up the plug implementation of a scene router interface by the interface's name; routes
 * of an interface nobody implements answer UNPROCESSED.
 */
class ThingRouter private constructor() {

    fun getService(interfaceName: String): Any? {
        val clz = runCatching { Class.forName(interfaceName) }.getOrNull() ?: return null
        return PlugServiceLoader.findOrUnprocessed(clz)
    }

    companion object {
        private val INSTANCE by lazy { ThingRouter() }

        @JvmStatic
        fun getInstance(): ThingRouter = INSTANCE
    }
}
