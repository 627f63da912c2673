/*
 * Unchecked error for a failure the server reported: GeneralResponseFunc throws it with the
 * response code, and the general subscribers and consumer unpack its code and display text.
 */
package com.syverio.networklib.exception;

import android.text.TextUtils;

public class ServerException extends RuntimeException {

    private int errorCode;
    private String displayMessage;

    public ServerException(int errorCode, String displayMessage) {
        super(displayMessage);
        setErrorCode(errorCode);
        setDisplayMessage(displayMessage);
    }

    public String getDisplayMessage() {
        // Null or empty text comes back as an empty string, so callers never get null.
        if (TextUtils.isEmpty(displayMessage)) {
            return "";
        } else {
            return displayMessage;
        }
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

}
