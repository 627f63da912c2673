/*
 * Creates a java.lang.reflect.Proxy for interface T whose shared handler does nothing on any call.
 */
package com.calverex.smart.control.utils.helper

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

internal val NO_OP_HANDLER: InvocationHandler = InvocationHandler { _, _, _ -> }

/**
 * T must be an interface, or Proxy.newProxyInstance throws IllegalArgumentException.
 */
internal inline fun <reified T : Any> noOpDelegate(): T {
    val javaClass = T::class.java
    @Suppress("UNCHECKED_CAST")
    return Proxy.newProxyInstance(
        javaClass.classLoader,
        arrayOf(javaClass),
        NO_OP_HANDLER,
    ) as T
}
