/*
 * Creates a dynamic proxy for interface T whose every method call is ignored by one shared
 * handler.
 */
package com.calverex.smart.device_detail.utils

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

@JvmField
internal val NO_OP_HANDLER = InvocationHandler { _, _, _ -> }

internal inline fun <reified T> noOpDelegate(): T {
    return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java), NO_OP_HANDLER) as T
}
