/*
 * Keeps a duplicate-free listener list; register and unregister both synchronize on the list, and
 * registering a listener already present does nothing.
 */
package com.calverex.smart.device.list.api

open class ListenerManager <T> {
    val listeners: ArrayList<T> by lazy {
        ArrayList()
    }

    fun registerListener(listener: T) {
        synchronized(listeners) {
            listeners.apply {
                if (!contains(listener)) add(listener)
            }
        }
    }

    fun unregisterListener(listener: T) {
        synchronized(listeners) {
            listeners.apply {
                remove(listener)
            }
        }
    }
}
