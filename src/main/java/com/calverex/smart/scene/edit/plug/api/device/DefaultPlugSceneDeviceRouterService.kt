package com.calverex.smart.scene.edit.plug.api.device

import com.calverex.smart.api.service.MicroService

/**
 * The micro service the scene device routes are looked up by: every route keeps the interface's
 * default (UNPROCESSED) until the registered implementation overrides it.
 */
abstract class DefaultPlugSceneDeviceRouterService : MicroService(), IPlugSceneDeviceRouter
