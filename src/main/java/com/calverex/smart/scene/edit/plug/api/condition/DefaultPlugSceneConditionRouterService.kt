package com.calverex.smart.scene.edit.plug.api.condition

import com.calverex.smart.api.service.MicroService

/**
 * The micro service the scene condition routes are looked up by: every route keeps the interface's
 * default (UNPROCESSED) until the registered implementation overrides it.
 */
abstract class DefaultPlugSceneConditionRouterService : MicroService(), IPlugSceneConditionRouter
