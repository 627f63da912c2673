package com.calverex.smart.scene.core.domain.device

/**
 * Result codes of writing a scene to devices without a gateway.
 */
enum class ValidateSceneWithoutGatewayCodeEnum(val type: Int) {
    VALIDATE_RESULT_SUCCESS(0),
    VALIDATE_RESULT_FAIL(1),
    VALIDATE_RESULT_DEVICE_OFFLINE(2),
    VALIDATE_RESULT_TIME_OUT(3),
    VALIDATE_RESULT_DP_NUM_OVER_LIMIT(4),
    VALIDATE_RESULT_DP_SIZE_OVER_LIMIT(5),
    VALIDATE_RESULT_DP_LENGTH_OVER_LIMIT(6);
}
