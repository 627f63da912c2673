package com.calverex.smart.android.network.http;

/**
 * The cloud's answer envelope: success flag, result (JSON text), error code and message and the
 * server time.
 */
public class BusinessResponse {
    /** Error code for a call that failed on this side (no answer, unreadable answer). */
    public static final String RESULT_EXCEPTION = "RESULT_EXCEPTION";
    /** Error code for a call that was cancelled before its answer came. */
    public static final String RESULT_CANCELLED = "RESULT_CANCELLED";

    private boolean success;
    private String result;
    public String errorCode;
    public String errorMsg;
    private long t;
    private String apiName;

    public boolean isSuccess() {
        return success;
    }

    /** The same flag, for callers that read it as a property named success. */
    public boolean getSuccess() {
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

    public long getT() {
        return t;
    }

    public void setT(long t) {
        this.t = t;
    }

    public String getApiName() {
        return apiName;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    @Override
    public String toString() {
        return "BusinessResponse{api=" + apiName + ", success=" + success + ", errorCode=" + errorCode
                + ", errorMsg=" + errorMsg + "}";
    }
}
