/*
 * Registers, as a ThingService under the DefaultPlugZigbeeValidatorFactoryService name, a factory
 * for Zigbee local scene validators. The ValidateSceneUseCase comes from Hilt's singleton
 * component through an entry point, using the application context of mBase. Each create call wraps
 * that use case and the optional hook in a new ThingZigbeeLocalSceneValidator. It returns the
 * validator inside a PlugSceneResponse whose first argument is true.
 */
package com.calverex.smart.scene.construct.zigbee

import com.calverex.smart.scene.core.domain.device.ValidateSceneUseCase
import com.calverex.smart.scene.edit.plug.api.servicehook.PlugSceneResponse
import com.calverex.smart.scene.edit.plug.api.zigvalidate.AbsZigbeeLocalSceneValidator
import com.calverex.smart.scene.edit.plug.api.zigvalidate.DefaultPlugZigbeeValidatorFactoryService
import com.calverex.smart.scene.edit.plug.api.zigvalidate.ZigbeeLocalSceneValidatorHook
import com.calverex.smart.thingmodule_annotation.ThingService
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

@ThingService("com.calverex.smart.scene.edit.plug.api.zigvalidate.DefaultPlugZigbeeValidatorFactoryService")
class DefaultPlugZigbeeValidatorFactoryServiceImpl : DefaultPlugZigbeeValidatorFactoryService() {

    /**
     * Being lazy, this reads mBase only on the first create call; the same entry point is reused
     * for every later call.
     */
    private val epa: ZigbeeLocalSceneValidateUCEntryPoint by lazy {
        val appContext = this.mBase.applicationContext
        EntryPointAccessors.fromApplication(
            appContext,
            ZigbeeLocalSceneValidateUCEntryPoint::class.java
        )
    }

    override fun create(hook: ZigbeeLocalSceneValidatorHook?): PlugSceneResponse<AbsZigbeeLocalSceneValidator> {
        // A null hook is handed to the validator unchanged.
        val validator = ThingZigbeeLocalSceneValidator(epa.validateUC, hook)
        return PlugSceneResponse(true, validator)
    }

    /**
     * The entry point lets this class pull validateUC from SingletonComponent without being
     * injected itself.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface ZigbeeLocalSceneValidateUCEntryPoint {
        val validateUC: ValidateSceneUseCase
    }
}
