/*
 * Result of a mini-app extension API call. Success results carry optional data, failures carry an
 * error code and message, and the private constructor leaves the fields of the other kind null.
 */
package com.zenlanex.smart.gzlminiapp.core.api.miniapp;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

public class ExtApiResult {

    public boolean isSuccess;
    @Nullable
    @Keep
    public Object data;
    @Nullable
    public String errorCode;
    @Nullable
    public String errorMsg;

    private ExtApiResult(boolean isSuccess, @Nullable Object obj, @Nullable String errorCode, @Nullable String errorMsg) {
        this.data = obj;
        this.isSuccess = isSuccess;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    /**
     * Passing null gives the same result as the no-argument form.
     */
    public static ExtApiResult newSuccessResult(Object obj) {
        return new ExtApiResult(true, obj, null, null);
    }

    public static ExtApiResult newSuccessResult() {
        return new ExtApiResult(true, null, null, null);
    }

    public static ExtApiResult newFailResult(String errorCode, String errorMsg) {
        return new ExtApiResult(false, null, errorCode, errorMsg);
    }
}
