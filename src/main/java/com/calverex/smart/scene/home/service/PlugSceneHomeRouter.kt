package com.calverex.smart.scene.home.service

import com.calverex.smart.api.MicroContext
import com.calverex.smart.scene.list.plug.api.home.DefaultPlugSceneHomeRouterService
import com.calverex.smart.scene.list.plug.api.home.IPlugSceneHomeRouter

/**
 * The router the scene home opens its screens through: the registered scene home router service.
 * Throws when no such service is registered, as the scene home can't route without it.
 */
internal fun createPlugSceneHomeRouter(): IPlugSceneHomeRouter =
    MicroContext.findServiceByInterface<DefaultPlugSceneHomeRouterService>(
        DefaultPlugSceneHomeRouterService::class.java.name
    ) ?: throw IllegalStateException("no DefaultPlugSceneHomeRouterService registered")
