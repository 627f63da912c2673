package com.calverex.smart.jsbridge.data;

/** A failed answer to a web page's call: its error code and message. */
public class ErrorResponseData extends ResponseData {

    /** The call's arguments are missing or of the wrong form. */
    public static final int RESPONSE_ARGS_INVALID = 1001;
    /** The page's container (screen, web view) is gone. */
    public static final int RESPONSE_WEB_CONTAINER_INVALID = 1002;
    /** The user cancelled what the call asked for. */
    public static final int REQUEST_SERVER_USER_CANCEL = 2001;

    private int errorCode;
    private String errorMsg;

    public ErrorResponseData() {
        setSuccess(false);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
