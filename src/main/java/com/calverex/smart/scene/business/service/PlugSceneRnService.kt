package com.calverex.smart.scene.business.service

import com.calverex.smart.scene.edit.plug.api.rn.AbsPlugSceneRNService

/**
 * The scene module's own RN plug service: the scene panel's queries served from the scene SDK
 * (PlugSceneRnServiceImpl) instead of the base's UNPROCESSED answers.
 */
abstract class PlugSceneRnService : AbsPlugSceneRNService()
