package com.calverex.device.base.info.util

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

/**
 * T must be an interface, since Proxy only implements interfaces; every call is ignored.
 */
inline fun <reified T> noOpDelegate(): T {
    val javaClass = T::class.java
    @Suppress("UNCHECKED_CAST")
    return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(javaClass), NO_OP_HANDLER) as T
}

/**
 * Invocation handler that ignores every call and returns Unit.
 */
val NO_OP_HANDLER = InvocationHandler { _, _, _ -> }
