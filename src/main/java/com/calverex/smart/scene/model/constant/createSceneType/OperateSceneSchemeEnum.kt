package com.calverex.smart.scene.model.constant.createSceneType

/**
 * How a scene is stored: in the cloud, or also on devices without a gateway.
 */
enum class OperateSceneSchemeEnum {
    SCHEMA_NORMAL,
    SCHEME_WITHOUT_GATEWAY;
}
