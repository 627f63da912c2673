package com.calverex.smart.android.network.bean;

/**
 * The answer to one call of a batch request: which API it was, whether it worked, its result as
 * JSON text, or the error code and message.
 */
public class ApiResponeBean {
    private String api;
    private boolean success;
    private String result;
    private String errorCode;
    private String errorMsg;

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
