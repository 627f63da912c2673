/*
 * Lists common API errors. Each carries a message, a numeric code derived from that message in the
 * constructor, and an optional description attached through setExtra.
 */
package com.calverex.android.universal.base;

import androidx.annotation.Keep;

/**
 * 常见错误码
 *
 */
@Keep
public enum TUNIError {

    REQUIRED_PARAM_MISS("The necessary parameters are missing"),
    PARAM_FORMAT_ERROR("The parameter format is incorrect"),
    INTERNAL_ERROR("API Internal processing failed"),
    API_NO_PERMISSION("API Unauthorized access");

    /**
     * These codes are reached only through the switch in the constructor, keyed by the matching
     * message constant.
     */
    private static final int ERROR_CODE_REQUIRED_PARAM_MISS = 10002;
    private static final int ERROR_CODE_PARAM_FORMAT_ERROR = 10003;
    private static final int ERROR_CODE_INTERNAL_ERROR = 10004;
    private static final int ERROR_CODE_API_NO_PERMISSION = 10005;

    private static final String ERROR_MSG_REQUIRED_PARAM_MISS = "The necessary parameters are missing";
    private static final String ERROR_MSG_PARAM_FORMAT_ERROR = "The parameter format is incorrect";
    private static final String ERROR_MSG_INTERNAL_ERROR = "API Internal processing failed";
    private static final String ERROR_MSG_API_NO_PERMISSION = "API Unauthorized access";

    private static final int CODE_RESULT_SUCCESS = 0;

    private int errorCode;  // 错误码
    private String errorMsg; // 错误信息

    private String desc; // 错误描述

    /**
     * The switch compares the message text with the message constants, so each constant's message
     * must equal one of them exactly. Otherwise errorCode stays 0, the same value as
     * CODE_RESULT_SUCCESS. Example: API_NO_PERMISSION passes "API Unauthorized access", which
     * matches the first case and sets 10005.
     */
    TUNIError(String msg) {
        this.errorMsg = msg;
        switch (errorMsg) {
            case ERROR_MSG_API_NO_PERMISSION:
                errorCode = ERROR_CODE_API_NO_PERMISSION;
                break;
            case ERROR_MSG_INTERNAL_ERROR:
                errorCode = ERROR_CODE_INTERNAL_ERROR;
                break;
            case ERROR_MSG_PARAM_FORMAT_ERROR:
                errorCode = ERROR_CODE_PARAM_FORMAT_ERROR;
                break;
            case ERROR_MSG_REQUIRED_PARAM_MISS:
                errorCode = ERROR_CODE_REQUIRED_PARAM_MISS;
                break;
        }
    }

    public String getDesc() {
        return desc;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Enum constants are single shared instances, so a description set here is seen by every later
     * user of that constant until it is overwritten. It returns this so the call can be chained
     * inline.
     */
    public TUNIError setExtra(String desc){
        this.desc = desc;
        return this;
    }
}
