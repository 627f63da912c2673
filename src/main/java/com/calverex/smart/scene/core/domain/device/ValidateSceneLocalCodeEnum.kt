package com.calverex.smart.scene.core.domain.device

/**
 * Result codes of writing a scene to devices behind a gateway.
 */
enum class ValidateSceneLocalCodeEnum(val type: Int) {
    VALIDATE_RESULT_SUCCESS(0),
    VALIDATE_RESULT_OVERNUMBER(1),
    VALIDATE_RESULT_TIMEOUT(2),
    VALIDATE_RESULT_OVERAREA(3),
    VALIDATE_RESULT_WRITEERROR(4),
    VALIDATE_RESULT_OTHERERROR(5),
    VALIDATE_RESULT_GWTIMEOUT(6);
}
