package com.calverex.smart.scene.edit.plug.api.action

import com.calverex.smart.api.service.MicroService

/**
 * The micro service the scene action routes are looked up by: every route keeps the interface's
 * default (UNPROCESSED) until the registered implementation overrides it.
 */
abstract class DefaultPlugSceneActionRouterService : MicroService(), IPlugSceneActionRouter

/** The registered action router, or one that answers every route UNPROCESSED. */
fun IPlugSceneActionRouter(): IPlugSceneActionRouter =
    com.calverex.smart.scene.edit.plug.api.servicehook.PlugServiceLoader.findOrUnprocessed(IPlugSceneActionRouter::class.java)
