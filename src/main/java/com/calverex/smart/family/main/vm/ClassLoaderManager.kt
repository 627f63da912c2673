package com.calverex.smart.family.main.vm

import com.calverex.sdk.core.PluginManager
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.family.FamilyManagerCoreKit
import com.calverex.smart.family.usecase.interf.IFamilyUseCase

/**
 * Hands the role pages' view models the helpers they ask for by type: the home use case of the
 * family core, the SDK plugin or service registered for an interface, or else a new instance of the
 * class.
 */
object ClassLoaderManager {

    inline fun <reified T> newInstance(): T = newInstance(T::class.java)

    @Suppress("UNCHECKED_CAST")
    fun <T> newInstance(type: Class<T>): T {
        if (type == IFamilyUseCase::class.java) {
            return FamilyManagerCoreKit.getFamilyUseCase() as T
        }
        if (type.isInterface) {
            return (PluginManager.service(type)
                ?: MicroServiceManager.getInstance().findServiceByInterface<Any>(type.name)) as T
        }
        return type.getDeclaredConstructor().newInstance()
    }
}
