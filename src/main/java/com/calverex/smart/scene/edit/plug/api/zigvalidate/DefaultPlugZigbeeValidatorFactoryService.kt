package com.calverex.smart.scene.edit.plug.api.zigvalidate

import com.calverex.smart.api.service.MicroService

/**
 * The micro service that hands out Zigbee local-scene validators; its default create() answers
 * "not consumed", so callers fall back to their own validator.
 */
abstract class DefaultPlugZigbeeValidatorFactoryService : MicroService(), IPlugZigbeeValidatorFactory
