package com.calverex.smart.scene.model.rn

import java.io.Serializable

/**
 * @description 无网关设备参数实体
 */
data class WithoutGatewayParamBean(
    val localId: String?,
    val id: Int?,
    val categoryCode: String?,
    val codes: List<String>?,
    val devId: String?,
    val sceneId: String?,
) : Serializable
