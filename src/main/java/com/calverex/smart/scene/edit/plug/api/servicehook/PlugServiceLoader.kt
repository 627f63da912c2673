package com.calverex.smart.scene.edit.plug.api.servicehook

import com.calverex.smart.api.MicroContext
import java.lang.reflect.Proxy

/**
 * Finds the plug implementation of a scene router interface. A router interface IPlugSceneXRouter
 * is served by the micro service registered under DefaultPlugSceneXRouterService of the same
 * package (the scene modules' @ThingService implementations). Without one, routes answer
 * UNPROCESSED so the caller falls back to its own screens.
 */
object PlugServiceLoader {

    /** The registered implementation of the router interface, or null when none is registered. */
    @JvmStatic
    fun <T> find(clz: Class<T>): T? {
        val serviceName = clz.`package`?.name + ".Default" + clz.simpleName.removePrefix("I") + "Service"
        val service: Any? = MicroContext.findServiceByInterface(serviceName)
        return if (clz.isInstance(service)) clz.cast(service) else null
    }

    /** The registered implementation, or one that answers every route UNPROCESSED. */
    @JvmStatic
    fun <T> findOrUnprocessed(clz: Class<T>): T = find(clz) ?: unprocessed(clz)

    @JvmStatic
    fun <T> unprocessed(clz: Class<T>): T {
        val proxy = Proxy.newProxyInstance(clz.classLoader, arrayOf(clz)) { self, method, args ->
            when {
                method.name == "equals" && args?.size == 1 -> self === args[0]
                method.name == "hashCode" && args.isNullOrEmpty() -> System.identityHashCode(self)
                method.name == "toString" && args.isNullOrEmpty() -> "Unprocessed(${clz.simpleName})"
                PlugSceneResponse::class.java.isAssignableFrom(method.returnType) -> PlugSceneResponse.UNPROCESSED
                method.returnType == java.lang.Boolean.TYPE -> false
                else -> null
            }
        }
        return clz.cast(proxy)
    }
}
