package com.calverex.smart.message.base.activity.remind.repository

import com.calverex.smart.personal.message.core.ThingSmartMessagePushCore
import com.calverex.smart.personal.message.core.api.IThingSmartMessagePushCore

/** Hands out the message cores by their interface; each is made once. */
class SmartMessageServiceManager private constructor() {

    private val services = HashMap<Class<*>, Any>()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> getService(clazz: Class<T>): T = services.getOrPut(clazz) {
        when (clazz) {
            IThingSmartMessagePushCore::class.java -> ThingSmartMessagePushCore()
            else -> throw IllegalArgumentException("no message service for " + clazz.name)
        }
    } as T

    companion object {
        private val instance = SmartMessageServiceManager()

        @JvmStatic
        fun getInstance(): SmartMessageServiceManager = instance
    }
}
