package com.calverex.smart.plugin.tunicode.bean;

/**
 * The error a mini-app plugin answers with: a code and a message, written into the result's
 * errorCode and errorMsg. Codes below 10100 are shared by every plugin (the same numbers as
 * TUNIError); each kit has its own range above.
 */
public enum TUNIPluginError {

    METHOD_UNKNOWN(10001, "Unknown method"),
    LACK_OF_PARAM(10002, "The necessary parameters are missing"),
    INCORRECT_PARAM(10003, "The parameter format is incorrect"),
    INTERNAL_ERROR(10004, "API Internal processing failed"),
    APP_NO_PERMISSION_ERROR(10005, "API Unauthorized access"),
    UNDEFINED_SERVICE_ERROR(10006, "The service is not defined"),
    CONTEXT_IS_INVALID(10007, "The context is invalid"),
    ACTIVITY_IS_INVALID(10008, "The activity is invalid"),

    BASEKIT_IMAGE_PICKER_ERROR(20001, "Image picking failed"),
    BASEKIT_MEDIA_INFO_PARAMS_INVALID(20002, "The media file parameter is invalid"),
    BASEKIT_MEDIA_INFO_PARSE_ERROR(20003, "The media file could not be parsed"),
    BASEKIT_SENSORS_INIT_ERROR(20004, "The sensor could not be started"),

    DEVICEKIT_DEVICE_ID_INVALID(30001, "The device id is invalid"),
    DEVICEKIT_SERVICE_NULL(30002, "The device service is unavailable"),

    ThingKIT_SHARE_FAILED(40001, "Sharing failed"),
    ThingKIT_IAP_IS_NOT_READY(40002, "In-app purchase is not ready"),

    BizKIT_AI_ASSISTANT_ERROR(50001, "AI assistant failed"),
    BizKIT_AI_ASSISTANT_DB_ERROR(50002, "AI assistant storage failed"),
    BizKIT_AI_ASR_ERROR(50003, "Speech recognition failed"),
    BizKIT_AI_WS_ERROR(50004, "AI assistant connection failed");

    private final int code;
    private final String msg;

    TUNIPluginError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
